package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine's sprite: a node the size of its texture.
 */
public class Sprite extends Node {
	private final Texture2D texture;

	protected Sprite(Texture2D texture) {
		this.texture = texture;
		width = texture.getWidth();
		height = texture.getHeight();
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public Texture2D getTexture() {
		return texture;
	}
}
