package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/**
 * Stand-in for the engine's layer filled with one colour.
 */
public class ColorLayer extends Layer {

	/**
	 * The colour is ignored here; the engine fills the layer with it.
	 */
	public ColorLayer(WYColor4B color) {
	}
}
