/*
 * Wraps one TimeControlLayer for the time screen and keeps it in a public field so outside code
 * can reach the layer.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;

/**
 * 时间控制-容器类
 */
public class TimeControlScene extends BaseScene {
	
	public TimeControlLayer timeControlLayer;
	
	public TimeControlScene(SleepingActivity thisSleepingActivity) {
		super(thisSleepingActivity);
		
		// The layer is handed the activity it reads its values from and reports back to.
		this.timeControlLayer = new TimeControlLayer(thisSleepingActivity); //图层类实例
		super.addChild(timeControlLayer); //粘贴
		// The scene is marked for automatic release by the engine.
		super.autoRelease(true);
	}

	@Override
    protected boolean onBackButton() {
		// Back shows the exit dialog; returning true stops the default back handling.
		this.showExitConfirm(); // 调用当前程序选择退出对话框
        // Back here never falls through to the default handling.
        return true;
    }
	
}
