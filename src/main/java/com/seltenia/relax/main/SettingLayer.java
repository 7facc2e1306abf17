/*
 * Settings screen on the base layer: after the shared "btnSet" button row it stacks three centred
 * buttons, whose images are picked through getLocalLanguage and whose click handlers are named by
 * string. Moving to the time, about or sounds screens goes through the director. Share and
 * feedback hand off to the activity, posted on the Android UI thread.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;
import com.umeng.fb.FeedbackAgent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;

/**
 * Settings screen with suggest, about and share buttons. Pause and play act on the main screen's pages.
 */
public class SettingLayer extends BaseLayer{

	SleepingActivity thisSleepingActivity;

	protected SettingLayer(SleepingActivity activity) {
		super("main_bg.png");
		
		thisSleepingActivity = activity;
		
		initButton("btnSet");
		initSettingBtn();
		
	}

	private void initSettingBtn(){
		// Button.make takes the normal and pressed sprites, two nulls, this layer, and the name of
		// the handler to call on click, so renaming a handler method means changing this string
		// too.
		Button btnSuggest = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make(getLocalLanguage("setting_btn_suggest_n.png")).autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make(getLocalLanguage("setting_btn_suggest_p.png")).autoRelease()).autoRelease(),
				null, null,
				this, "onSuggestClick");
		// The buttons stack downward 79 units apart at 594, 515 and 436, centred horizontally, and
		// grow to 1.2 scale when pressed.
		btnSuggest.setPosition(s.width/2, 594);
		btnSuggest.setClickScale(1.2f);
		this.addChild(btnSuggest);
		
		Button btnAbout = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make(getLocalLanguage("setting_btn_about_n.png")).autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make(getLocalLanguage("setting_btn_about_p.png")).autoRelease()).autoRelease(),
				null, null,
				this, "onAboutClick");
		btnAbout.setPosition(s.width/2, 515);
		btnAbout.setClickScale(1.2f);
		this.addChild(btnAbout);
		
		Button btnShare = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make(getLocalLanguage("setting_btn_share_n.png")).autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make(getLocalLanguage("setting_btn_share_p.png")).autoRelease()).autoRelease(),
				null, null,
				this, "onShareClick");
		btnShare.setPosition(s.width/2, 436);
		btnShare.setClickScale(1.2f);
		this.addChild(btnShare);
		
	}

	@Override
	public void allPagePause() {
		// Reaches the main layer through the activity's mainScene field, so that field must
		// already be set when this runs.
		thisSleepingActivity.mainScene.mainLayer.allPagePause();
	}
	
	@Override
	public void allPagePlay() {
		thisSleepingActivity.mainScene.mainLayer.allPagePlay();
	}
	
	@Override
	public void onTimeClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Replaces this scene instead of pushing onto it, so the time screen takes the
				// settings screen's place on the stack.
				Director.getInstance().replaceScene((TransitionScene)ColorFadeTransition.make(1.0f, new TimeControlScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});	
	}
	
	@Override
	public void onSoundsClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Pops back to the scene beneath, which is the main scene when settings was pushed
				// from MainLayer. The transition gets null as its scene, leaving the target to the
				// pop.
				Director.getInstance().popSceneWithTransition((TransitionScene)ColorFadeTransition.make(1.0f, null, new WYColor3B(0, 0, 0)).autoRelease());
			}
		});	
	}
	
	public void onAboutClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// About replaces the settings scene in place, with the same one-second fade
				// through black.
				Director.getInstance().replaceScene((TransitionScene)ColorFadeTransition.make(1.0f, new AboutUsScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});	
	}
	
	public void onShareClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Sharing from this screen is left entirely to the activity's method.
				thisSleepingActivity.facebookShare();
			}
		});	
	}
	
	public void onSuggestClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A feedback agent is built with the activity as its context and opens its own
				// feedback screen.
				FeedbackAgent agent = new FeedbackAgent(thisSleepingActivity);
				agent.startFeedbackActivity();
			}
		});	
	}
}
