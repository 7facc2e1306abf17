/*
 * Scene wrapping one MainLayer, kept in a public field so other screens can reach its pages; back
 * asks for exit confirmation.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

public class MainScene extends BaseScene{

	public MainLayer mainLayer;
	
	public MainScene(SleepingActivity activity) {
		super(activity);
		
		mainLayer = new MainLayer(activity);
		addChild(mainLayer);
		
		autoRelease(true);

	}

	@Override
	protected boolean onBackButton() {
		showExitConfirm();
		return true;
	}
}
