/*
 * Transparent engine color layer that gives subclasses the Director's context, cast to an
 * Activity, for posting UI-thread work.
 */
package com.seltenia.relax.page;

import android.app.Activity;

import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYColor4B;

public class PageLayer extends ColorLayer {

	protected Activity activity = (Activity) Director.getInstance()
			.getContext();

	public PageLayer() {
		super(new WYColor4B(0, 0, 0, 0));
	}
}
