package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine's tiled sprite, placed from its bottom left corner.
 */
public class TiledSprite extends Sprite {

	private TiledSprite(Texture2D texture) {
		super(texture);
		setAnchor(0, 0);
	}

	public static TiledSprite make(Texture2D texture) {
		return new TiledSprite(texture);
	}

	/**
	 * Both flags are ignored in this stub, while the engine repeats the texture along the axes
	 * they name.
	 */
	public void setTileDirection(boolean x, boolean y) {
	}
}
