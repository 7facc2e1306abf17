package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's scene graph node. It keeps the tree, position, anchor, size, rotation,
 * visibility and touch switch that the engine would draw from; nothing is drawn.
 */
public class Node extends BaseObject {
	private static int lastPointer;

	protected final int pointer = ++lastPointer;
	Node parent;
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private float x;
	private float y;
	private float anchorX = 0.5f;
	private float anchorY = 0.5f;
	protected float width;
	protected float height;
	private float rotation;
	private boolean visible = true;
	private boolean touchEnabled;

	public void addChild(Node child) {
		child.parent = this;
		children.add(child);
	}

	/**
	 * cleanup is ignored in this stub, while the engine also stops the removed child's actions
	 * when it is true.
	 */
	public void removeChild(Node child, boolean cleanup) {
		if (child != null && children.remove(child)) {
			child.parent = null;
		}
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	/**
	 * The children that show: all of them here, the current page in a PageControl.
	 */
	public List<Node> getShownChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	/**
	 * The bottom left corner in window coordinates; a child's position is taken from its parent's
	 * bottom left corner.
	 */
	public WYPoint getWorldBottomLeft() {
		WYPoint origin = parent == null ? new WYPoint(0, 0) : parent.getWorldBottomLeft();
		return new WYPoint(origin.x + x - anchorX * width, origin.y + y - anchorY * height);
	}

	boolean contains(WYPoint p) {
		WYPoint corner = getWorldBottomLeft();
		return p.x >= corner.x && p.x <= corner.x + width && p.y >= corner.y && p.y <= corner.y + height;
	}

	/**
	 * Actions run on the main thread's clock, whichever thread starts them.
	 */
	public void runAction(final Action action) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				action.start(Node.this, null);
			}
		});
	}
}
