/*
 * Base scene that keeps the activity so that subclasses can reach its exit prompt.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;
import com.wiyun.engine.nodes.Scene;

public class BaseScene extends Scene{

	SleepingActivity thisBaseSceneActivity;
	
	public BaseScene(SleepingActivity sleepingActivity) {
		thisBaseSceneActivity = sleepingActivity;
	}

	protected void showExitConfirm() {
        thisBaseSceneActivity.showExitConfirm();
    }

}
