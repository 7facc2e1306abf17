package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's rotation from one angle to another: the target is at the first angle
 * when it starts and at the second when its duration is over.
 */
public class RotateTo extends IntervalAction {
	private final float from;
	private final float to;

	private RotateTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(duration, from, to);
	}

	/**
	 * Jumps from the start angle to the end angle after the duration; the engine turns the target
	 * gradually.
	 */
	@Override
	public void start(final Node target, final Runnable done) {
		target.setRotation(from);
		after(duration, new Runnable() {
			@Override
			public void run() {
				target.setRotation(to);
				if (done != null) {
					done.run();
				}
			}
		});
	}
}
