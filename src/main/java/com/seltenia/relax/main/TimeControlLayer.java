/*
 * Draws the timer and alarm switches of the time screen and keeps them in step with two static
 * flags. Each switch is a Button rebuilt with the on or off image whenever its flag changes.
 * Turning a switch on passes this layer to the activity through setTimeOff or
 * showTimePickerDialog, and the chosen values come back through reSetTimeOff and reSetAlarmTime.
 * Turning a switch off calls stopTimer or stopAlarm instead. The menu callbacks change scenes on
 * the UI thread, and pause and play go to the main scene's layer.
 */
package com.seltenia.relax.main;

import android.view.MotionEvent;

import com.seltenia.relax.SleepingActivity;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

/**
 * 时间控制-图层类
 */
public class TimeControlLayer extends BaseLayer {
	/* 组件 */
	private Button btnAlarmOff;
	/**
	 * Replaced on every toggle or redraw; the field always holds the button currently added, which
	 * is what the next removeChild must remove.
	 */
	private Button btnTimeOff;
	/**
	 * Replaced rather than edited by reSetTimeOff, so it always holds the label now on screen.
	 */
	private Label labTimeOffNum;
	private Label labAlarmNum;
	
	/* 状态标识 */	
	public static boolean TimeOffFlag = false;
	/**
	 * Both flags are static, so they outlive the layer: a new TimeControlLayer reads them in
	 * initTimeBtn and draws each switch as it was left.
	 */
	public static boolean AlarmOffFlag = false;
	
	/* 引用父容器 */
	private SleepingActivity thisSleepingActivity;
	
	/**
	 * Builds the background, the top menu and then the two switches with their value labels.
	 */
	protected TimeControlLayer(SleepingActivity thisSleepingActivity) {
		super("main_bg.png");
		
		// Must be set before initTimeBtn, which reads timeOffSet and alarmSet from the activity.
		this.thisSleepingActivity = thisSleepingActivity;
		// Without this, wyTouchesBegan would never be called and taps on the value labels would do
		// nothing.
		setTouchEnabled(true); // 设置组件是否可触摸
		
		initButton("btnTime"); // 公共 初始化顶部菜单
		initTimeBtn(); // 私有 初始化时间设置控件
	}
	
	/**
	 * 初始化 时间设置 部分
	 */
	private void initTimeBtn() {
		/* 关闭时间 栏目背景 */
		Sprite spTimeSprite = Sprite.make((Texture2D) Texture2D.make(BaseLayer.getLocalLanguage("time_sprite_bg.png"))
				.autoRelease());
		spTimeSprite.setPosition(s.width / 2, 495);
		addChild(spTimeSprite);
		
		// The timer and alarm values are read from the activity once here; later changes arrive
		// through reSetTimeOff and reSetAlarmTime.
		labTimeOffNum = Label.make(this.thisSleepingActivity.timeOffSet, 23f, 1);
		labTimeOffNum.setPosition(100, 540);
		addChild(labTimeOffNum);
		
		/* 关闭时间按钮 */
		if(TimeControlLayer.TimeOffFlag) {
			// Normal and pressed images are the same texture; setClickScale alone gives press
			// feedback.
			btnTimeOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), null, null, this, "onTimeOffClick");
		} else {
			btnTimeOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), null, null, this, "onTimeOffClick");
		}
		// Position 370,544 is repeated in onTimeOffClick and reWriteTimeOffButton and must stay
		// the same in all three.
		btnTimeOff.setPosition(370, 544);
		// The button grows to 1.2 times its size while pressed.
		btnTimeOff.setClickScale(1.2f);
		addChild(btnTimeOff);
		
		labAlarmNum = Label.make(this.thisSleepingActivity.alarmSet, 23f, 1);
		labAlarmNum.setPosition(110, 417);
		addChild(labAlarmNum);
				
		/* 定时闹钟按钮 */
		if(TimeControlLayer.AlarmOffFlag) {
			btnAlarmOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), null, null, this, "onAlarmOffClick");
		} else {
			btnAlarmOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), null, null, this, "onAlarmOffClick");
		}
		// Position 370,415 is repeated in onAlarmOffClick and must match.
		btnAlarmOff.setPosition(370, 415);
		btnAlarmOff.setClickScale(1.2f);
		addChild(btnAlarmOff);
	}
	
	/**
	 * 定时睡眠点击
	 */
	public void onTimeOffClick() {
		// The button is rebuilt instead of changing its image: remove the old one, flip the flag,
		// make one with the matching image, add it at the same place.
		removeChild(btnTimeOff, true);
		// Example: with the timer on, a tap sets the flag false, builds the off image and calls
		// stopTimer; the next tap sets it true and calls setTimeOff.
		if(TimeOffFlag) { // 已开启危关掉
			TimeOffFlag = false;
			btnTimeOff  = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), null, null, this, "onTimeOffClick");
			
			// The flag is already false when stopTimer runs.
			this.thisSleepingActivity.tc.stopTimer();
		} else {
			// The flag is set before setTimeOff, so the activity sees the switch on when it calls
			// back into this layer.
			TimeOffFlag = true;
			btnTimeOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), null, null, this, "onTimeOffClick");
			
			// Passes this layer so the activity can call back into reSetTimeOff or
			// reWriteTimeOffButton.
			this.thisSleepingActivity.setTimeOff(this);
		}

		btnTimeOff.setPosition(370, 544);
		btnTimeOff.setClickScale(1.2f);
		// The new button is added only after its flag and image agree.
		addChild(btnTimeOff);
	}
	
	/**
	 * 重绘关闭功能开关
	 */
	public void reWriteTimeOffButton() {
		// Redraws the switch from the current flag without toggling it, for when the flag was
		// changed outside this layer.
		removeChild(btnTimeOff, true);
		// Example: if TimeOffFlag was set false elsewhere, this draws the off image and leaves the
		// flag false.
		if(TimeOffFlag) {
			btnTimeOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), null, null, this, "onTimeOffClick");
		} else {
			btnTimeOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), null, null, this, "onTimeOffClick");
		}
		btnTimeOff.setPosition(370, 544);
		btnTimeOff.setClickScale(1.2f);
		addChild(btnTimeOff);
	}
	
	/**
	 * 定时闹钟点击
	 */
	public void onAlarmOffClick() {
		removeChild(btnAlarmOff, true);
		// Mirrors onTimeOffClick: the flag is flipped first, then the matching image is built.
		if(AlarmOffFlag) { // 已开启危关掉
			AlarmOffFlag = false;
			btnAlarmOff  = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_off.png")).autoRelease())
					.autoRelease(), null, null, this, "onAlarmOffClick");
			
			// stopAlarm runs only on the way from on to off.
			this.thisSleepingActivity.stopAlarm();
		} else {
			// The flag is set true before the picker opens, whatever the user then picks.
			AlarmOffFlag = true;
			btnAlarmOff = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make(BaseLayer
					.getLocalLanguage("time_btn_on.png")).autoRelease())
					.autoRelease(), null, null, this, "onAlarmOffClick");
			
			// Turning the alarm on opens the time picker; the chosen time comes back through
			// reSetAlarmTime.
			this.thisSleepingActivity.showTimePickerDialog(this);
		}

		// Same place as in initTimeBtn, so the switch doesn't move when it is rebuilt.
		btnAlarmOff.setPosition(370, 415);
		btnAlarmOff.setClickScale(1.2f);
		addChild(btnAlarmOff);
	}
	
	/**
	 * 设置事件关联 系统
	 */
	@Override
	public void onSettingClick() {
		// The scene change is posted to the Android UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// replaceScene swaps this scene for the settings scene without growing the scene
				// stack, so a later pop still returns to what lay beneath.
				Director.getInstance().replaceScene((TransitionScene) ColorFadeTransition.make(1.0f, new SettingScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
    }
	
	/**
	 * 返回事件关联 系统
	 */
	@Override
	public void onSoundsClick() {
		// Like onSettingClick, the scene change is posted to the Android UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Pops this scene to return to the one beneath it, with a one second fade through
				// black.
				Director.getInstance().popSceneWithTransition((TransitionScene) ColorFadeTransition.make(1.0f, null, new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
    }
	
	/**
	 * 系统事件关联 过场所有组件暂停 
	 */
	@Override
	public void allPagePause() {
		// Pauses the main scene's layer, not this one, so playback stops even while this screen is
		// shown.
		thisSleepingActivity.mainScene.mainLayer.allPagePause(); //系统事件调用
    }
	
	/**
	 * 系统事件关联 过场所有组件开始
	 */
	@Override
	public void allPagePlay() {
		// Mirrors allPagePause, again on the main scene's layer.
		thisSleepingActivity.mainScene.mainLayer.allPagePlay(); //系统事件调用
    }
	
	/**
	 * 覆写触摸事件
	 */
	@Override
    public boolean wyTouchesBegan(MotionEvent event) {
    	// convertToGL gives engine coordinates, so y grows upward and matches the setPosition
    	// values above.
    	WYPoint pt = Director.getInstance().convertToGL(event.getX(), event.getY());
    	// Box around the timer label at 100,540; tapping it reopens the setting only while the
    	// switch is on.
    	if(pt.x <= 139 && pt.x >= 51 && pt.y >= 528 && pt.y <= 562) { //关闭时间
    		// Example: a tap at 120,550 lies in x 51 to 139 and y 528 to 562, so it reopens the
    		// timer setting; with the switch off it does nothing.
    		if(TimeOffFlag) {
    			thisSleepingActivity.setTimeOff(this);
    		}
    	}
    	// Box around the alarm label at 110,417; its y range 413 to 447 does not overlap the box
    	// above.
    	if(pt.x <= 160 && pt.x >= 50 && pt.y >= 413 && pt.y <= 447) { //定时闹钟
    		// Example: a tap at 150,430 lies in x 50 to 160 and y 413 to 447, so it reopens the
    		// picker, but only while the alarm is on.
    		if(AlarmOffFlag) {    	
    			thisSleepingActivity.showTimePickerDialog(this);
    		}
    	}	    	
    	// Always true, so every touch that begins on this layer is taken here.
    	return true;
    }
    
    /**
     * 重设定时闹钟时间
     * @param alarmSet
     */
    public void reSetAlarmTime(String alarmSet) {
    	// The label is replaced, not edited; 110,417 must match initTimeBtn.
    	removeChild(labAlarmNum, true);
    	// The string is shown as given; size 23 and the last argument 1 match initTimeBtn.
    	labAlarmNum = Label.make(alarmSet, 23f, 1);
		labAlarmNum.setPosition(110, 417);
		addChild(labAlarmNum);
    }
    
    /**
     * 重设定时关闭时间
     * @param timeOff
     */
    public void reSetTimeOff(String timeOff) {
    	// Same as above; 100,540 must match initTimeBtn.
    	removeChild(labTimeOffNum, true);
    	// The label is built the same way as labAlarmNum, from the string the activity passes in.
    	labTimeOffNum = Label.make(timeOff, 23f, 1);
		labTimeOffNum.setPosition(100, 540);
		addChild(labTimeOffNum);
    }
}
