package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's repeat: the action runs the given number of times, one after another.
 */
public class Repeat extends IntervalAction {
	private final FiniteTimeAction action;
	private final int times;

	private Repeat(FiniteTimeAction action, int times) {
		// Duration stays 0 here; the engine's is the inner duration times the count.
		super(0);
		this.action = action;
		this.times = times;
	}

	public static Repeat make(FiniteTimeAction action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public void start(Node target, Runnable done) {
		run(times, target, done);
	}

	private void run(final int left, final Node target, final Runnable done) {
		if (left == 0) {
			if (done != null) {
				done.run();
			}
			return;
		}
		action.start(target, new Runnable() {
			@Override
			public void run() {
				Repeat.this.run(left - 1, target, done);
			}
		});
	}
}
