package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's page control: pages side by side, of which the current one shows and
 * takes touches; a horizontal swipe moves to the next or previous page.
 */
public class PageControl extends Node {

	public interface IPageControlCallback {
		public void onPageChanged(int pageControlPointer, int index);

		public void onPageClicked(int pageControlPointer, int index);

		public void onPagePositionChanged(int pageControlPointer, int index, float positionOffset);
	}

	private final List<Node> pages = new ArrayList<Node>();
	private int current;
	private DotPageIndicator indicator;
	private IPageControlCallback callback;

	private PageControl() {
		WYSize s = Director.getInstance().getWindowSize();
		width = s.width;
		height = s.height;
		setAnchor(0, 0);
	}

	public static PageControl make() {
		return new PageControl();
	}

	/**
	 * Spacing is ignored in this stub, while the engine leaves that gap between neighbouring
	 * pages.
	 */
	public void setPageSpacing(float spacing) {
	}

	public void addPage(Node page) {
		page.parent = this;
		pages.add(page);
	}

	public void setInitialPage(int index) {
		current = index;
	}

	public int getCurrentPage() {
		return current;
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageIndicator(DotPageIndicator indicator) {
		this.indicator = indicator;
		indicator.show(pages.size(), current);
		addChild(indicator);
	}

	@Override
	public List<Node> getShownChildren() {
		List<Node> shown = new ArrayList<Node>();
		shown.add(pages.get(current));
		shown.addAll(getChildren());
		return shown;
	}

	void swipe(int step) {
		int next = current + step;
		if (next < 0 || next >= pages.size()) {
			return;
		}
		current = next;
		if (indicator != null) {
			indicator.show(pages.size(), current);
		}
		if (callback != null) {
			callback.onPageChanged(pointer, current);
		}
	}
}
