package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's director: it holds the context, the window size and the scene stack,
 * and hands the engine view's touches and back key to the running scene. It renders nothing. A
 * transition runs for its duration, then its target scene takes its place.
 */
public class Director {
	private static final Director instance = new Director();

	private Context context;
	private WYSize windowSize = new WYSize(0, 0);
	private final List<Scene> scenes = new ArrayList<Scene>();
	private boolean paused;
	private WYPoint touchStart;
	private Slider dragged;

	public static Director getInstance() {
		return instance;
	}

	public void attachContext(Context context) {
		this.context = context;
		scenes.clear();
	}

	public Context getContext() {
		return context;
	}

	public void setWindowSize(int width, int height) {
		windowSize = new WYSize(width, height);
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public WYPoint convertToGL(float x, float y) {
		return new WYPoint(x, windowSize.height - y);
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
		begin(scene);
	}

	public void replaceScene(Scene scene) {
		scenes.set(scenes.size() - 1, scene);
		begin(scene);
	}

	public void popSceneWithTransition(TransitionScene transition) {
		scenes.remove(scenes.size() - 1);
		transition.setTarget(getRunningScene());
		replaceScene(transition);
	}

	private void begin(Scene scene) {
		if (scene instanceof TransitionScene) {
			final TransitionScene transition = (TransitionScene) scene;
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					int i = scenes.indexOf(transition);
					if (i >= 0) {
						scenes.set(i, transition.getTarget());
					}
				}
			}, (long) (transition.getDuration() * 1000));
		}
	}

	/**
	 * Pausing here only makes touches ignored. Actions and transitions posted to the main looper
	 * keep running, unlike the engine, whose pause halts its scheduler.
	 */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		scenes.clear();
		context = null;
	}

	public boolean onBackButton() {
		Scene scene = getRunningScene();
		return scene != null && scene.onBackButton();
	}

	/**
	 * A press on the slider drags it; a press elsewhere goes to each touch-enabled layer. Lifted
	 * far from where it began, the touch is a swipe of the page control; otherwise it clicks the
	 * button under it.
	 */
	public void onTouchEvent(MotionEvent event) {
		Scene scene = getRunningScene();
		if (paused || scene == null || scene instanceof TransitionScene) {
			return;
		}
		WYPoint p = convertToGL(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchStart = p;
			dragged = find(scene, p, Slider.class);
			if (dragged != null) {
				dragged.drag(p.x);
				return;
			}
			for (Layer layer : touchLayers(scene, new ArrayList<Layer>())) {
				layer.wyTouchesBegan(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.drag(p.x);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragged != null) {
				dragged.drag(p.x);
				dragged = null;
			} else if (touchStart != null && Math.abs(p.x - touchStart.x) > 50) {
				PageControl pages = find(scene, touchStart, PageControl.class);
				if (pages != null) {
					pages.swipe(p.x < touchStart.x ? 1 : -1);
				}
			} else {
				Button button = find(scene, p, Button.class);
				if (button != null) {
					button.click();
				}
			}
			touchStart = null;
			break;
		}
	}

	private <T extends Node> T find(Node node, WYPoint p, Class<T> type) {
		List<Node> children = node.getShownChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			Node child = children.get(i);
			if (child.isVisible()) {
				T found = find(child, p, type);
				if (found != null) {
					return found;
				}
			}
		}
		boolean touchable = node.isTouchEnabled() || !(node instanceof Button);
		return type.isInstance(node) && touchable && node.contains(p) ? type.cast(node) : null;
	}

	private List<Layer> touchLayers(Node node, List<Layer> layers) {
		if (node instanceof Layer && node.isTouchEnabled()) {
			layers.add((Layer) node);
		}
		for (Node child : node.getShownChildren()) {
			if (child.isVisible()) {
				touchLayers(child, layers);
			}
		}
		return layers;
	}
}
