/*
 * Keeps the tibet sound and its button in step with whether a complete local copy exists. Playback
 * starts from the raw resource. Once FileOp confirms the file at path, createMusic swaps in a
 * player for that file and shows the music button. Until then it shows the download button. The
 * progress, failure and recreate callbacks each drop the current button node from cpageLayer
 * before drawing its replacement.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class TibetMusic extends BaseMusic implements MusicDownloadInterface {

	private String path;
	private String downloadPath;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Size that FileOp.checkFileIsComplete checks the local file against before it is used.
	 */
	private static long FILESIZE = 2252415;
	/**
	 * Replaced by each draw method; the remove calls read it first so they target the node that is
	 * currently on the layer.
	 */
	private TibetButton tibetButton;

	public TibetMusic(PageLayer cpageLayer, float x, float y) {
		super();
		// Cleared by createMusic once the local file is usable.
		shouldDownload = true;

		this.path = basePath + "tibet.mp3";
		this.downloadPath = baseDownloadPath + "tibet.mp3";

		this.cpageLayer = cpageLayer;
		this.cx = x;
		this.cy = y;

		// Bundled recording used until createMusic finds a complete local file.
		this.mediaPlayer = MediaPlayer.create(activity, R.raw.tibet);
		drawMusicButton();
		// Drawn only here, 84 below y; the button redraws leave the label in place.
		tibetButton.drawLabel(x, y - 84, activity.getString(R.string.music_tibet));
	}

	public void createMusic() {
		// If either check fails, nothing is released and the download button is drawn.
		if(FileOp.checkFileExists(path) && FileOp.checkFileIsComplete(path,FILESIZE)){
			this.shouldDownload = false;
			// Releasing first frees the bundled player before the field points at a new one.
			releaseMusic();
			mediaPlayer = new MediaPlayer();
				try {
					// Exceptions are only printed, and drawMusicButton still runs.
					mediaPlayer.setDataSource(path);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			drawMusicButton();
		}else{
			drawDownloadButton();
		}
	}

	public void drawDownloadButton() {
		// Download state: the download callback name with the icon overlaid, and the pictures
		// always in not-playing order.
		tibetButton = new TibetButton("page_btn_tibet_n.png",
				"page_btn_tibet_p.png", cpageLayer, cx, cy,
						"onMTibetDLBtnClicked");
		tibetButton.drawDownLoadIcon(cx, cy);
	}

	public String getDownloadPath() {
		return downloadPath;
	}
	
	public void setShouldDownload(boolean shouldDownload){
		this.shouldDownload = shouldDownload;
	}
	public void reCreateDownloadButton(){
		// Node and progress go first so that createMusic can redraw whichever button the file
		// state calls for.
		cpageLayer.removeChild(tibetButton.getButton(), true);
		tibetButton.removeDownloadProgress();
		createMusic();
	}
	public void drawDownloadProgress(float progress){
		// Disables touch while the download runs, so no second press reaches the button.
		tibetButton.getButton().setTouchEnabled(false);
		tibetButton.drawDownloadProgress(cx,cy,progress);
	}
	public void reDrawDownloadProgress(float progress){
		// Redraws the progress that drawDownloadProgress already set up.
		tibetButton.reDrawProgress(cx,cy,progress);
	}

	public void downloadFailed(){
		// Drops the progress display and shows the download button again.
		cpageLayer.removeChild(tibetButton.getButton(), true);
		tibetButton.removeDownloadProgress();
		drawDownloadButton();
	}
	
	public void reDrawMusicButton(){
		// Swaps the button node so its pictures follow play state.
		cpageLayer.removeChild(tibetButton.getButton(), true);
		drawMusicButton();
	}
	public void drawMusicButton() {
		// Playing and not paused swaps the picture order: page_btn_tibet_p.png becomes picOnPath.
		// Any other state uses page_btn_tibet_n.png first.
		if (bIsPlaying && !bIsPaused) {
			tibetButton = new TibetButton("page_btn_tibet_p.png",
			"page_btn_tibet_n.png", cpageLayer, cx, cy,
					"onMTibetBtnClicked");
		} else {
			tibetButton = new TibetButton("page_btn_tibet_n.png",
			"page_btn_tibet_p.png", cpageLayer, cx, cy,
					"onMTibetBtnClicked");
		}
	}

	public void shakeButton() {
		// No shake unless the sound plays and is not paused.
		if (bIsPlaying && !bIsPaused) {
			this.tibetButton.runShake();
		}
	}
	
	public String getIcon(){
		return "icon_tibet.png";
	}
}
