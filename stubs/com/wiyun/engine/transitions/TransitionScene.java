package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/**
 * Stand-in for the engine's transition: a scene that runs for its duration and then gives way to
 * its target.
 */
public class TransitionScene extends Scene {
	private final float duration;
	private Scene target;

	protected TransitionScene(float duration, Scene target) {
		this.duration = duration;
		this.target = target;
	}

	public float getDuration() {
		return duration;
	}

	public Scene getTarget() {
		return target;
	}

	public void setTarget(Scene target) {
		this.target = target;
	}
}
