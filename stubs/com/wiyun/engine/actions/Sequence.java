package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's sequence: each action starts when the one before it is done.
 */
public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] actions;

	private Sequence(FiniteTimeAction[] actions) {
		// Duration stays 0 here; the engine's is the sum of its actions' durations.
		super(0);
		this.actions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target, Runnable done) {
		run(0, target, done);
	}

	private void run(final int i, final Node target, final Runnable done) {
		if (i == actions.length) {
			if (done != null) {
				done.run();
			}
			return;
		}
		actions[i].start(target, new Runnable() {
			@Override
			public void run() {
				Sequence.this.run(i + 1, target, done);
			}
		});
	}
}
