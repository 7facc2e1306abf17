/*
 * Layer for the about screen: the shared background, navigation buttons and volume bar, plus a
 * localized about image centred at height 420. Time and settings replace the whole scene with a
 * one-second fade through black, while sounds pops this scene off the director's stack. Pause and
 * play are passed on to the main layer of the activity's main scene.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;

public class AboutUsLayer extends BaseLayer {

	SleepingActivity thisSleepingActivity;

	protected AboutUsLayer(SleepingActivity sleepingActivity) {
		super("main_bg.png");
		thisSleepingActivity = sleepingActivity;
		// Passing "btnSet" gives the settings button its _n image in both states.
		initButton("btnSet");
		initContent();
	}

	private void initContent(){
		Sprite spriteBG = Sprite.make((Texture2D) Texture2D.make(getLocalLanguage("aboutus_bg.png")).autoRelease());
		spriteBG.setPosition(s.width / 2, 420);
		addChild(spriteBG);
	}
	
	/**
	 * Needs the activity's mainScene and its mainLayer to be non-null.
	 */
	public void allPagePause() {
		thisSleepingActivity.mainScene.mainLayer.allPagePause();
	}

	public void allPagePlay() {
		thisSleepingActivity.mainScene.mainLayer.allPagePlay();
	}

	public void onTimeClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Director.getInstance().replaceScene((TransitionScene) ColorFadeTransition.make(1.0f, new TimeControlScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
	}

	public void onSoundsClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Director.getInstance().popSceneWithTransition((TransitionScene) ColorFadeTransition.make(1.0f, null, new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
	}

	public void onSettingClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Director.getInstance().replaceScene((TransitionScene) ColorFadeTransition.make(1.0f, new SettingScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
	}
}
