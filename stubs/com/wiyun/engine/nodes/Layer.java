package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

/**
 * Stand-in for the engine's layer: a window-sized node that can take touches.
 */
public class Layer extends Node {

	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		width = s.width;
		height = s.height;
		setAnchor(0, 0);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}
}
