package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's instant hide.
 */
public class Hide extends FiniteTimeAction {

	private Hide() {
		super(0);
	}

	public static Hide make() {
		return new Hide();
	}

	@Override
	public void start(Node target, Runnable done) {
		target.setVisible(false);
		after(0, done);
	}
}
