package com.wiyun.engine.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for the engine's text label: it keeps its text and measures it with the platform's
 * paint.
 */
public class Label extends Node {
	private final String text;

	private Label(String text, float fontSize, int style) {
		this.text = text;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		paint.setTypeface(Typeface.defaultFromStyle(style));
		width = paint.measureText(text);
		height = fontSize;
	}

	public static Label make(String text, float fontSize, int style) {
		return new Label(text, fontSize, style);
	}

	public String getText() {
		return text;
	}
}
