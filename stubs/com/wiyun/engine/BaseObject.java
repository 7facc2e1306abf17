package com.wiyun.engine;

/**
 * Stand-in for the WiEngine 2D engine's object base, which counts references for its native side.
 * Here the garbage collector frees objects, so releasing only hands the object back.
 */
public abstract class BaseObject {

	public BaseObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}
}
