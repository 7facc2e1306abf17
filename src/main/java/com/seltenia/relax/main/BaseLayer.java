/*
 * Base for the app's screen layers: a tiled background, three bottom navigation buttons, a volume
 * slider, a play/pause toggle and a current-music icon that hides itself. Buttons name their
 * handler methods as strings. Subclasses therefore take over a click by overriding onSettingClick,
 * onSoundsClick, onTimeClick, allPagePause or allPagePlay, which do nothing here. Subclass
 * constructors call super with a background image and then initButton, which relies on s and
 * activity being set by this constructor. The slider changes either the current music's player
 * volume or the system music stream, depending on what controlCurrentMedia last recorded.
 */
package com.seltenia.relax.main;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.seltenia.relax.music.MusicInterface;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Slider;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BaseLayer extends Layer implements Slider.ISliderCallback {

	private TiledSprite mainBg;

	private Button pause;

	private Button play;

	private Sprite currentSprite;

	private Timer timer;

	/**
	 * True from controlCurrentMedia until the icon timer fires. It decides which volume the slider
	 * changes.
	 */
	private boolean isCurrentMedia;

	private MusicInterface current;

	private boolean allPlay=true;

	protected WYSize s;
	
	protected Activity activity;

	/**
	 * Slider value kept on this layer, so a slider made by initButton starts there. It is 50 at
	 * first.
	 */
	protected float barValue;

	private float allVolume;

	private float currentVolume;

	protected BaseLayer(String resId) {
		drawBg(resId);
		s = Director.getInstance().getWindowSize();
		activity = (Activity) Director.getInstance().getContext();
		barValue=50;
	}

	/**
	 * Prefixes a resource path by country. With CN, "a.png" becomes "zh_CN/a.png". HK or TW give
	 * "zh_TW/a.png", and any other country returns the path unchanged.
	 */
	public static String getLocalLanguage(String resId){
		String loc = Locale.getDefault().getCountry();
		if (loc.equals("CN")){
			resId = "zh_CN/"+resId;
		}else if (loc.equals("HK") || loc.equals("TW")){
			resId = "zh_TW/"+resId;
		}
		return resId;
	}
	
	protected void drawBg(String resId) {
		mainBg = TiledSprite.make((Texture2D) Texture2D.make(resId).autoRelease());
		mainBg.setTileDirection(false, false);
		addChild(mainBg);
		mainBg.autoRelease();
	}

	/**
	 * layer names the current screen. Its button uses the _n image for both states, while the
	 * other buttons use _p first and _n second. The buttons sit at y=40: sounds at centre-160,
	 * time at centre and settings at centre+160.
	 */
	protected void initButton(String layer) {
		Button btnSet;
		if ("btnSet".equals(layer)) {
			btnSet = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_settings_n.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_settings_n.png").autoRelease()).autoRelease(), null, null, this, "onSettingClick");
		}else {
			btnSet = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_settings_p.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_settings_n.png").autoRelease()).autoRelease(), null, null, this, "onSettingClick");
		}
		btnSet.setPosition(s.width / 2 + 160, 40);
		btnSet.setClickScale(1.2f);
		addChild(btnSet);

		Button btnSou;
		if ("btnSou".equals(layer)) {
			btnSou = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_sounds_n.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_sounds_n.png").autoRelease()).autoRelease(), null, null, this, "onSoundsClick");
		}else {
			btnSou = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_sounds_p.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_sounds_n.png").autoRelease()).autoRelease(), null, null, this, "onSoundsClick");
		}
		btnSou.setPosition(s.width / 2 - 160, 40);
		btnSou.setClickScale(1.2f);
		addChild(btnSou);

		Button btnTime;
		if ("btnTime".equals(layer)) {
			btnTime = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_time_n.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_time_n.png").autoRelease()).autoRelease(), null, null, this, "onTimeClick");
		}else {
			btnTime = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_time_p.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_time_n.png").autoRelease()).autoRelease(), null, null, this, "onTimeClick");
		}
		btnTime.setPosition(s.width / 2, 40);
		btnTime.setClickScale(1.2f);
		addChild(btnTime);

		Sprite volumeBg = Sprite.make((Texture2D) Texture2D.make("main_volume_bg.png").autoRelease());
		volumeBg.setPosition(240, 697);
		addChild(volumeBg);

		Sprite bar = Sprite.make((Texture2D) Texture2D.make("main_volume_line.png").autoRelease());
		Sprite thumb = Sprite.make((Texture2D) Texture2D.make("main_volume_flow.png").autoRelease());

		Slider slider = Slider.make(null, bar, thumb);
		slider.setValue(barValue);
		slider.setAnchor(0, 0);
		slider.setPosition(106, 680);
		slider.setCallback(this);
		addChild(slider);

		// Draws pause while allPlay is true, and play otherwise.
		drawAllPlayOrPause();
	}

	/**
	 * Swaps the toggle at (52, 700): it removes the button of the other kind and adds a new one
	 * for the current state.
	 */
	private void drawAllPlayOrPause() {
		if (allPlay) {
			if (null != play) {
				removeChild(play, true);
			}
			pause = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_pause.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_pause.png").autoRelease()).autoRelease(), null, null, this, "onPauseClick");
			pause.setPosition(52, 700);
			pause.setClickScale(1.2f);
			addChild(pause);
		}else{
			if (null != pause) {
				removeChild(pause, true);
			}
			play = Button.make((Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_play.png").autoRelease()).autoRelease(), (Sprite) Sprite.make((Texture2D) Texture2D.make("main_btn_play.png").autoRelease()).autoRelease(), null, null, this, "onPlayClick");
			play.setClickScale(1.2f);
			play.setPosition(52, 700);
			addChild(play);
		}
	}

	public void onPlayClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				allPagePlay();
				allPlay = true;
				drawAllPlayOrPause();
			}
		});
	}

	public void onPauseClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				allPagePause();
				allPlay = false;
				drawAllPlayOrPause();
			}
		});
	}

	/**
	 * Empty default. The Button calls it by name, and navigating layers override it.
	 */
	public void onSettingClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			}
		});
	}

	public void onSoundsClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			}
		});
	}

	public void onTimeClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
			}
		});
	}

	public void drawCurrentMusicIcon(String resId){
		currentSprite = Sprite.make((Texture2D) Texture2D.make(resId).autoRelease());
		currentSprite.setPosition(100, 700);
		addChild(currentSprite);
	}

	/**
	 * The music is recorded whatever its state. Only a playing, unpaused one replaces the icon and
	 * restarts the 10-second hide timer, after any earlier timer is cancelled.
	 */
	public void controlCurrentMedia(MusicInterface currentMusic){
		isCurrentMedia = true;
		current = currentMusic;
		if(current.isPlaying() && !current.isPaused()){
			if (null != currentSprite) {
				removeChild(currentSprite, true);
			}
			
			if (null != timer) {
				timer.cancel();
			}
			// A daemon timer, so it does not keep the process alive.
			timer = new Timer(true);
			drawCurrentMusicIcon(current.getIcon());
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer's thread ten seconds later. Cancelling the timer inside
					// the task ends the 10-second period, so the task fires once.
					isCurrentMedia =false;
					removeChild(currentSprite, true);
					timer.cancel();
				}
			};
			timer.schedule(task, 10000, 10000);
		}
	}

	public void allPagePause() {
	}

	public void allPagePlay() {
	}

	@Override
	public void onSliderValueChanged(int pointer, float value) {
		Slider slider = Slider.from(pointer);
		barValue=slider.getValue();
		
		// current is set together with isCurrentMedia in controlCurrentMedia, so it is non-null
		// here.
		if (isCurrentMedia && current.isPlaying() && !current.isPaused()) {
			// A slider value of 50 gives player volume 0.5 on both channels, and 100 gives 1.0.
			currentVolume=slider.getValue()/100;
			current.getMediaPlayer().setVolume(currentVolume, currentVolume);
		}else {
			// A slider value of 50 gives stream index (int)(50/6) = 8. FLAG_SHOW_UI shows the
			// system volume panel.
			allVolume=slider.getValue()/6;
			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);  
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) allVolume, AudioManager.FLAG_SHOW_UI);
		}
	}
}
