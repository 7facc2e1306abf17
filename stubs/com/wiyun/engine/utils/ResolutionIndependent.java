package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the engine's density helper.
 */
public class ResolutionIndependent {

	public static float resolveDp(float dp) {
		return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}
}
