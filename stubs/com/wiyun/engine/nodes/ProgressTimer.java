package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine's progress bar: a node the size of its texture, showing a percentage.
 */
public class ProgressTimer extends Sprite {
	private float percentage;

	private ProgressTimer(Texture2D texture) {
		super(texture);
	}

	public static ProgressTimer make(Texture2D texture) {
		return new ProgressTimer(texture);
	}

	/**
	 * The style is ignored in this stub, while the engine picks the shape of the bar's fill from
	 * it.
	 */
	public void setStyle(int style) {
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
