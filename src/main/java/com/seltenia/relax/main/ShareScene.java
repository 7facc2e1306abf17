package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

public class ShareScene extends BaseScene{

	public ShareScene(SleepingActivity activity) {
		super(activity);
		
		ShareLayer shareUsLayer = new ShareLayer(activity);
		addChild(shareUsLayer);		
		autoRelease(true);

	}

	@Override
	protected boolean onBackButton() {
		showExitConfirm();
		return true;
	}

}
