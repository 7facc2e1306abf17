/*
 * Share screen: after the shared "btnSet" row it picks one of two button sets from the device
 * language, and each button opens a share link in an external viewer through an ACTION_VIEW
 * intent. The "zh" language gets five buttons whose links are made of url, a service code and
 * content. Any other language gets three buttons built from enURL and enContent. The settings,
 * time and sounds handlers swap or pop scenes as the settings screen does, and pause and play
 * reach the main screen's pages through the activity.
 */
package com.seltenia.relax.main;

import android.content.Intent;
import android.net.Uri;

import com.seltenia.relax.SleepingActivity;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;

import java.util.Locale;

public class ShareLayer extends BaseLayer{

	SleepingActivity thisSleepingActivity;
	/**
	 * url and content are the front and back halves of every link in the five-button set; a
	 * service code goes between them.
	 */
	String url,content;
	/**
	 * enURL is the link being shared and enContent its text; both are placed as they are into the
	 * three-button set's links.
	 */
	String enURL,enContent;
	
	protected ShareLayer(SleepingActivity activity) {
		super("main_bg.png");
		
		thisSleepingActivity = activity;
		// All four strings are set here, before any button exists, and are never changed
		// afterwards.
		url = "http://www.jiathis.com/send/?webid=";
		content = "&url=http://www.demoteam.example&title=DemoTeam";
		enURL = "http://link.example/relax";
		enContent = "I'm using Rlax &amp; Sleep for sleeping, relax,  yoga &amp; meditation. Free download";
		
		initButton("btnSet");
		
		// Only the bare language code is compared, so every "zh" region variant gets the
		// five-button set and all other languages get the three-button set.
		if(Locale.getDefault().getLanguage().equals("zh")){
			initShareButton();
		}else{
			initEnShareButton();
		}
	}

	/**
	 * Five buttons stacked and centred at heights 597, 515, 438, 361 and 274, giving gaps of 82,
	 * 77, 77 and 87; these images are not passed through getLocalLanguage.
	 */
	private void initShareButton(){
		Button btnSina = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_sina_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_sina_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onSinaClick");
		btnSina.setPosition(s.width/2, 597);
		btnSina.setClickScale(1.2f);
		this.addChild(btnSina);

		Button btnQqwb = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_qqwb_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_qqwb_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onQqwbClick");
		btnQqwb.setPosition(s.width/2, 515);
		btnQqwb.setClickScale(1.2f);
		this.addChild(btnQqwb);
		
		Button btnQq = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_kongjian_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_kongjian_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onQqClick");
		btnQq.setPosition(s.width/2, 438);
		btnQq.setClickScale(1.2f);
		this.addChild(btnQq);
		
		Button btnRenren = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_renren_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_renren_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onRenrenClick");
		btnRenren.setPosition(s.width/2, 361);
		btnRenren.setClickScale(1.2f);
		this.addChild(btnRenren);
		
		Button btnDouban = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_douban_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_douban_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onDoubanClick");
		btnDouban.setPosition(s.width/2, 274);
		btnDouban.setClickScale(1.2f);
		this.addChild(btnDouban);
	}
	
private void initEnShareButton() {
		
		// Three buttons at 597, 515 and 428; the first two line up with the top two of the
		// five-button set.
		Button btnFacebook = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_facebook_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_facebook_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onFacebookClick");
		btnFacebook.setPosition(s.width/2, 597);
		btnFacebook.setClickScale(1.2f);
		this.addChild(btnFacebook);

		Button btnLinkedin = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_linkedin_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_linkedin_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onLinkedinClick");
		btnLinkedin.setPosition(s.width/2, 515);
		btnLinkedin.setClickScale(1.2f);
		this.addChild(btnLinkedin);
		
		Button btnTwitter = Button.make(
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_twitter_n.png").autoRelease()).autoRelease(),
				(Sprite)Sprite.make((Texture2D)Texture2D.make("setting_btn_twitter_p.png").autoRelease()).autoRelease(),
				null, null,
				this, "onTwitterClick");
		btnTwitter.setPosition(s.width/2, 428);
		btnTwitter.setClickScale(1.2f);
		this.addChild(btnTwitter);

	}
	
	public void onSinaClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The link is url + "tsina" + content; the other four handlers of this set differ
				// only in the code placed in the middle.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url+"tsina"+content)));
			}
		});
	}
	
	public void onQqwbClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same link shape as onSinaClick, with "tqq" as the middle code.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url+"tqq"+content)));
			}
		});
	}
	
	public void onQqClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same link shape, with "qzone" as the middle code.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url+"qzone"+content)));
			}
		});
	}
	
	public void onRenrenClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same link shape, with "renren" as the middle code.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url+"renren"+content)));
			}
		});
	}
	
	public void onDoubanClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same link shape, with "douban" as the middle code.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url+"douban"+content)));
			}
		});
	}
	
	public void onFacebookClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// enURL and enContent go directly into the u and t query values.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.facebook.com/sharer.php?u="+enURL+"&t="+enContent)));
			}
		});
	}
	
	public void onLinkedinClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				// enURL fills url and enContent fills title, while summary and source are sent
				// empty.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.linkedin.com/shareArticle?&url="+enURL+"&title="+enContent+"&summary=&source=")));
			}
		});
	}
	
	public void onTwitterClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// enURL goes into status, and enContent follows under t.
				thisSleepingActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://twitter.com/home?status="+enURL+"&t="+enContent)));
			}
		});
	}
	
	@Override
	public void allPagePause() {
		// Like the settings screen, this depends on the activity's mainScene having been set.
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
				// Replaces the share scene with the time scene instead of stacking on top of it.
				Director.getInstance().replaceScene((TransitionScene)ColorFadeTransition.make(1.0f, new TimeControlScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});	
	}
	
	@Override
	public void onSoundsClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Pops back to whatever scene lies beneath the share scene, with a one-second fade
				// through black.
				Director.getInstance().popSceneWithTransition((TransitionScene)ColorFadeTransition.make(1.0f, null, new WYColor3B(0, 0, 0)).autoRelease());
			}
		});	
	}
	
	@Override
	public void onSettingClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Replaces the share scene with a fresh settings scene rather than popping back to
				// an earlier one.
				Director.getInstance().replaceScene((TransitionScene)ColorFadeTransition.make(1.0f, new SettingScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});	
	}


}
