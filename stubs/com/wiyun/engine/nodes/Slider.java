package com.wiyun.engine.nodes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's slider, valued 0 to 100 along its bar. Its callback gets a pointer that
 * from turns back into the slider.
 */
public class Slider extends Node {

	public interface ISliderCallback {
		public void onSliderValueChanged(int pointer, float value);
	}

	private static final Map<Integer, WeakReference<Slider>> sliders = new HashMap<Integer, WeakReference<Slider>>();
	private float value;
	private ISliderCallback callback;

	private Slider(Sprite bar, Sprite thumb) {
		width = bar.getWidth();
		height = Math.max(bar.getHeight(), thumb.getHeight());
		synchronized (sliders) {
			sliders.put(pointer, new WeakReference<Slider>(this));
		}
	}

	/**
	 * background is ignored in this stub, while the engine draws it behind the bar.
	 */
	public static Slider make(Sprite background, Sprite bar, Sprite thumb) {
		return new Slider(bar, thumb);
	}

	public static Slider from(int pointer) {
		synchronized (sliders) {
			return sliders.get(pointer).get();
		}
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public void setCallback(ISliderCallback callback) {
		this.callback = callback;
	}

	void drag(float x) {
		value = Math.max(0, Math.min(100, (x - getWorldBottomLeft().x) * 100 / width));
		if (callback != null) {
			callback.onSliderValueChanged(pointer, value);
		}
	}
}
