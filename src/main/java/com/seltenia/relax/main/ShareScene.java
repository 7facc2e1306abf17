/*
 * Scene holding one ShareLayer; back asks for exit confirmation.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

public class ShareScene extends BaseScene{

	public ShareScene(SleepingActivity activity) {
		super(activity);
		
		ShareLayer shareLayer = new ShareLayer(activity);
		addChild(shareLayer);		
		autoRelease(true);

	}

	@Override
	protected boolean onBackButton() {
		showExitConfirm();
		return true;
	}

}
