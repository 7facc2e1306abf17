/*
 * Manages the UFO sound, which always plays from the bundled resource and has no download path.
 * Its locked state reuses the download button and is lifted by a share count read from shared
 * preferences when the object is built. It implements MusicDownloadInterface so it can be handled
 * like the downloadable sounds, but the flag, path and progress methods do nothing or return null.
 */
package com.seltenia.relax.music.download;

import android.content.Context;
import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;
import com.wiyun.engine.nodes.Director;

public class UFOMusic extends BaseMusic implements MusicDownloadInterface {

	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	private UFOButton ufoButton;

	public UFOMusic(PageLayer cpageLayer, float x, float y) {
		super();

		this.mediaPlayer = MediaPlayer.create(activity, R.raw.ufo);

		this.cpageLayer = cpageLayer;
		this.cx = x;
		this.cy = y;

		// unlocked once the app has been shared often enough
		int c = Director.getInstance().getContext().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("SHARE_NUM", 0);
		if (c < 10) {
			drawDownloadButton();
		} else {
			drawMusicButton();
			ufoButton.drawLabel(x, y - 84, activity.getString(R.string.music_ufo));
		}

	}

	/**
	 * This also draws the label, which the constructor skips in the locked branch.
	 */
	public void drawDownloadButton() {
		ufoButton = new UFOButton("page_btn_ufo_n.png", "page_btn_ufo_p.png",
				cpageLayer, cx, cy, "onMUFODLBtnClicked");
		ufoButton.drawLabel(cx, cy - 84, activity.getString(R.string.music_ufo));
		ufoButton.drawDownLoadIcon(cx, cy);
	}

	public void reDrawMusicButton(){
		// Rebuilds the button so its pictures follow play state.
		cpageLayer.removeChild(ufoButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton() {
		// Playing and not paused puts page_btn_ufo_p.png first; otherwise page_btn_ufo_n.png comes
		// first.
		if (bIsPlaying && !bIsPaused) {
			ufoButton = new UFOButton("page_btn_ufo_p.png",
					"page_btn_ufo_n.png", cpageLayer, cx, cy,
					"onMUFOBtnClicked");
		} else {
			ufoButton = new UFOButton("page_btn_ufo_n.png",
					"page_btn_ufo_p.png", cpageLayer, cx, cy,
					"onMUFOBtnClicked");
		}
	}

	public void shakeButton() {
		// Shakes only during unpaused playback.
		if (bIsPlaying && !bIsPaused) {
			this.ufoButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_ufo.png";
	}

	@Override
	public String getDownloadPath() {
		// No file backs this sound, so there is no download path.
		return null;
	}
	
	/**
	 * Does nothing; this class never changes shouldDownload.
	 */
	public void setShouldDownload(boolean shouldDownload){
		
	}

	@Override
	public void reCreateDownloadButton() {
		// Removes both the button and its download icon node, then draws the music button in their
		// place; the label is not redrawn.
		cpageLayer.removeChild(ufoButton.getButton(), true);
		cpageLayer.removeChild(ufoButton.getDownload(), true);
		drawMusicButton();
		
	}

	/**
	 * Left empty: this class draws no progress.
	 */
	@Override
	public void drawDownloadProgress(float progress) {
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
	}

	@Override
	public void downloadFailed() {
	}

}
