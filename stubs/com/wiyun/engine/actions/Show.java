package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's instant show.
 */
public class Show extends FiniteTimeAction {

	private Show() {
		super(0);
	}

	public static Show make() {
		return new Show();
	}

	@Override
	public void start(Node target, Runnable done) {
		target.setVisible(true);
		after(0, done);
	}
}
