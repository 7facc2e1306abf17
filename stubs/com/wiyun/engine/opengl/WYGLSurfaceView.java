package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the engine's GL view: a plain view that draws nothing, gives the Director its size
 * and passes it the touches and the back key.
 */
public class WYGLSurfaceView extends View {

	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Director.getInstance().setWindowSize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().onBackButton()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
