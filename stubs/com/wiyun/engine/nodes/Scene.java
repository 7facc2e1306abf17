package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/**
 * Stand-in for the engine's scene, the root that the Director runs. The back key comes to
 * onBackButton; false leaves it to the activity.
 */
public class Scene extends Node {

	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		width = s.width;
		height = s.height;
		setAnchor(0, 0);
	}

	protected boolean onBackButton() {
		return false;
	}
}
