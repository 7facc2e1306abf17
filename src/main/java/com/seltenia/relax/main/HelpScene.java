/*
 * Scene holding a single HelpLayer; it answers the back button by asking for exit confirmation and
 * returns true.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

public class HelpScene extends BaseScene{

	public HelpScene(SleepingActivity thisSleepingActivity) {
		super(thisSleepingActivity);
		
		HelpLayer helpLayer = new HelpLayer(thisSleepingActivity);
		addChild(helpLayer);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		showExitConfirm();
		return true;
	}
}
