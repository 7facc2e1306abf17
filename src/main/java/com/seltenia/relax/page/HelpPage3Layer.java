/*
 * Builds the last help page: a localized image and a button that leaves the help pages for the
 * main scene. The constructor keeps the activity, then builds the button and ties it to
 * onBeginClick. A click posts work to the Android UI thread. That work makes a new MainScene,
 * stores it on the activity and fades into it through black over one second.
 */
package com.seltenia.relax.page;

import android.app.Activity;

import com.seltenia.relax.SleepingActivity;
import com.seltenia.relax.main.BaseLayer;
import com.seltenia.relax.main.MainScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;

public class HelpPage3Layer extends Layer
{

	/**
	 * Kept so the click handler can build the MainScene and store it on this same activity.
	 */
	SleepingActivity thisSleepingActivity;
	public HelpPage3Layer(SleepingActivity sleepingActivity)
	{
		thisSleepingActivity = sleepingActivity;
		WYSize s = Director.getInstance().getWindowSize();
		Sprite help_bg = Sprite.make((Texture2D) Texture2D.make(
				BaseLayer.getLocalLanguage("help_bg_four.png"))
				.autoRelease());
		help_bg.setPosition(s.width / 2, 391f);
		this.addChild(help_bg);

		// The normal and pressed states use the same localized image, so the only press feedback
		// is the 1.2 click scale. The callback is given by name, so the string must match the
		// method below.
		Button begin_btn = Button.make(
				(Sprite) Sprite.make(
						(Texture2D) Texture2D.make(
								BaseLayer.getLocalLanguage("help_btn_four.png"))
								.autoRelease()).autoRelease(),
				(Sprite) Sprite.make(
						(Texture2D) Texture2D.make(
								BaseLayer.getLocalLanguage("help_btn_four.png"))
								.autoRelease()).autoRelease(), null, null,
				this, "onBeginClick");
		begin_btn.setPosition(s.width / 2, 176f);
		begin_btn.setClickScale(1.2f);
		this.addChild(begin_btn);
	}

	public void onBeginClick()
	{
		// The engine's context is cast to Activity, so it is expected to be the hosting Android
		// activity.
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The new scene is stored on the activity before the transition starts, so the
				// activity already holds the scene being faded in.
				thisSleepingActivity.mainScene = new MainScene(thisSleepingActivity);
				Director.getInstance().replaceScene(
						(TransitionScene) ColorFadeTransition.make(1f,
								thisSleepingActivity.mainScene, new WYColor3B(0, 0, 0))
								.autoRelease());
			}
		});
	}
}
