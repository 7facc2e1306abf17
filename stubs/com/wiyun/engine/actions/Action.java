package com.wiyun.engine.actions;

import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's action: it changes its target over time on the main thread's clock,
 * then runs done.
 */
public abstract class Action extends BaseObject {

	public abstract void start(Node target, Runnable done);

	/**
	 * Timed on the main looper rather than by the engine's frame updates.
	 */
	protected static void after(float seconds, Runnable next) {
		if (next != null) {
			new Handler(Looper.getMainLooper()).postDelayed(next, (long) (seconds * 1000));
		}
	}
}
