/*
 * Keeps the colour only; nothing fades, unlike the engine.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

/**
 * Stand-in for the engine's fade through a colour.
 */
public class ColorFadeTransition extends TransitionScene {
	private final WYColor3B color;

	private ColorFadeTransition(float duration, Scene target, WYColor3B color) {
		super(duration, target);
		this.color = color;
	}

	public static ColorFadeTransition make(float duration, Scene target, WYColor3B color) {
		return new ColorFadeTransition(duration, target, color);
	}

	public WYColor3B getColor() {
		return color;
	}
}
