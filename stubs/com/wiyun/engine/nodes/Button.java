package com.wiyun.engine.nodes;

/**
 * Stand-in for the engine's button: a touch that ends on it calls the public method named by the
 * selector on the target.
 */
public class Button extends Node {
	private final Node normal;
	private final Node selected;
	private final Object target;
	private final String selector;
	private float clickScale = 1;

	private Button(Node normal, Node selected, Object target, String selector) {
		this.normal = normal;
		this.selected = selected;
		this.target = target;
		this.selector = selector;
		width = normal.getWidth();
		height = normal.getHeight();
		setTouchEnabled(true);
	}

	/**
	 * The disabled and focused images are ignored here, and setClickScale stores a value that is
	 * never applied.
	 */
	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selector) {
		return new Button(normal, selected, target, selector);
	}

	public Node getNormal() {
		return normal;
	}

	public Node getSelected() {
		return selected;
	}

	public String getSelector() {
		return selector;
	}

	public void setClickScale(float scale) {
		clickScale = scale;
	}

	void click() {
		try {
			target.getClass().getMethod(selector).invoke(target);
		} catch (Exception e) {
			throw new IllegalStateException(selector, e);
		}
	}
}
