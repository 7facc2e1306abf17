package com.wiyun.engine.types;

/**
 * Stand-in for the engine's point type, in engine coordinates: y grows upward.
 */
public class WYPoint {
	public float x;
	public float y;

	public WYPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
