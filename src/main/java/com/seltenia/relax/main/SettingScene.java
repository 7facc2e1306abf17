/*
 * Scene holding one SettingLayer; back asks for exit confirmation instead of returning to the main
 * screen.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

public class SettingScene extends BaseScene{

	public SettingScene(SleepingActivity activity) {
		super(activity);
		
		SettingLayer settingLayer = new SettingLayer(activity);
		addChild(settingLayer);
		
		autoRelease(true);

	}

	@Override
	protected boolean onBackButton() {
		showExitConfirm();
		return true;
	}

}
