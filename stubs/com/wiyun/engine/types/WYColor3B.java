package com.wiyun.engine.types;

/**
 * Stand-in for the engine's RGB colour.
 */
public class WYColor3B {
	public int r;
	public int g;
	public int b;

	public WYColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
