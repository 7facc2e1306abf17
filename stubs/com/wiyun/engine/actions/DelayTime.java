package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's wait.
 */
public class DelayTime extends IntervalAction {

	private DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	@Override
	public void start(Node target, Runnable done) {
		after(duration, done);
	}
}
