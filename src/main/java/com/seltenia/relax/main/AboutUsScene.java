/*
 * Scene that holds one AboutUsLayer and turns the back key into the exit prompt.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

public class AboutUsScene extends BaseScene{
	
	public AboutUsScene(SleepingActivity sleepingActivity) {
		super(sleepingActivity);
		
		AboutUsLayer aboutUsLayer = new AboutUsLayer(sleepingActivity);
		addChild(aboutUsLayer);
        
        autoRelease(true);
	}
	
	@Override
	protected boolean onBackButton() {
		showExitConfirm();
		return true;
	}
}
