package com.seltenia.relax.module;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.seltenia.relax.main.MainScene;

/**
 * 监控系统电话事件用于处理冲突事件
 */
public class MyPhoneStateListener extends PhoneStateListener {
	
	/* 主场景 实例引用，要处理的内容与主场景内容挂噶 */
	private MainScene thisMainScene;
	
	public MainScene getThisMainScene() {
		return thisMainScene;
	}

	public void setThisMainScene(MainScene thisMainScene) {
		this.thisMainScene = thisMainScene;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		 switch (state) {   
		 	case TelephonyManager.CALL_STATE_IDLE:   
		 		// Events are ignored until setThisMainScene has been called.
		 		if (this.thisMainScene != null)
		 			this.thisMainScene.mainLayer.allPagePlay(); //系统事件调用
		 		break; //闲置状态
		 	// An outgoing call goes straight to OFFHOOK, so it pauses as RINGING does; the pause
		 	// holds until the call ends and IDLE resumes play.
		 	case TelephonyManager.CALL_STATE_OFFHOOK:           
		 		//摘机状态
		     //来电摇铃   
		     case TelephonyManager.CALL_STATE_RINGING:       
		    	 if (this.thisMainScene != null)
			 		this.thisMainScene.mainLayer.allPagePause(); //系统事件调用
		 		break;       
		 	default:   
		 			break;   
		 }   
		 super.onCallStateChanged(state, incomingNumber);
	}
	
}
