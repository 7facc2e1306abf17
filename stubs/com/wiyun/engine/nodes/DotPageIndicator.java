package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine's page dots: one dot a page, the current one in the selected image.
 */
public class DotPageIndicator extends Node {
	private final Texture2D dot;
	private int pages;
	private int selected;

	/**
	 * selectedDot is dropped in this stub, while the engine draws the current page's dot with it.
	 */
	private DotPageIndicator(Texture2D dot, Texture2D selectedDot) {
		this.dot = dot;
		height = dot.getHeight();
	}

	public static DotPageIndicator make(Texture2D dot, Texture2D selectedDot) {
		return new DotPageIndicator(dot, selectedDot);
	}

	void show(int pages, int selected) {
		this.pages = pages;
		this.selected = selected;
		width = pages * dot.getWidth() * 2;
	}

	public int getPages() {
		return pages;
	}

	public int getSelectedIndex() {
		return selected;
	}
}
