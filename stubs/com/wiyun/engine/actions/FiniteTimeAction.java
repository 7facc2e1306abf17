package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's action of known duration.
 */
public abstract class FiniteTimeAction extends Action {
	protected final float duration;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}
}
