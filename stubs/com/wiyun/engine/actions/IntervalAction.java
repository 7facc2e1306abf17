package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's action that lasts a while.
 */
public abstract class IntervalAction extends FiniteTimeAction {

	protected IntervalAction(float duration) {
		super(duration);
	}
}
