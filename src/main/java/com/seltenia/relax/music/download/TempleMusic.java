/*
 * Manages the temple sound and its on-screen button, moving from a bundled recording to a
 * downloaded copy. The constructor plays the raw resource and draws the button for the current
 * play state. createMusic later switches to the file at path if it passes FileOp's checks, and
 * otherwise shows the download button. The download callbacks move the button between its
 * progress, download and music states, removing the old node from cpageLayer before each new one
 * is drawn.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class TempleMusic extends BaseMusic implements MusicDownloadInterface {

	private String path;
	private String downloadPath;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Expected size handed to FileOp.checkFileIsComplete; a file at path that fails that check
	 * keeps the download button shown.
	 */
	private static long FILESIZE = 1210860;
	/**
	 * Current button node. Every remove call uses this field, so removal runs before any draw
	 * method overwrites it.
	 */
	private TempleButton templeButton;
	
	public TempleMusic(PageLayer cpageLayer, float x, float y) {
		super();
		// Starts true; within this class only createMusic clears it, and only after the local file
		// passes both checks.
		shouldDownload = true;
		
		this.path = basePath + "temple.mp3";
		this.downloadPath = baseDownloadPath + "temple.mp3";

		this.cpageLayer = cpageLayer;
		this.cx = x;
		this.cy = y;

		// The bundled resource plays until createMusic switches to the file at path.
		this.mediaPlayer = MediaPlayer.create(activity, R.raw.temple);
		drawMusicButton();
		// The label is drawn once here, 84 below the button's y; later redraws replace only the
		// button.
		templeButton.drawLabel(x, y - 84, activity.getString(R.string.music_temple));
	}

	public void createMusic() {
		// Both checks must pass; a missing file or one that fails the size check leads to the
		// download button instead.
		if(FileOp.checkFileExists(path) && FileOp.checkFileIsComplete(path,FILESIZE)){
			this.shouldDownload = false;
			// The old player is released before the field is replaced by a player for the local
			// file.
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// Each of these exceptions is only printed; the music button is still drawn below.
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

	/**
	 * Uses the download callback name and overlays the download icon; the pictures are always in
	 * the not-playing order.
	 */
	public void drawDownloadButton() {
		templeButton = new TempleButton("page_btn_temple_n.png",
				"page_btn_temple_p.png", cpageLayer, cx, cy,
				"onMTempleDLBtnClicked");
		templeButton.drawDownLoadIcon(cx, cy);
	}

	public String getDownloadPath() {
		return downloadPath;
	}
	public void setShouldDownload(boolean shouldDownload){
		this.shouldDownload = shouldDownload;
	}
	
	/**
	 * Removes the button and progress first; createMusic then draws the music button if the file
	 * now passes the checks, or the download button again.
	 */
	public void reCreateDownloadButton(){
		cpageLayer.removeChild(templeButton.getButton(), true);
		templeButton.removeDownloadProgress();
		createMusic();
	}
	public void drawDownloadProgress(float progress){
		// Touch is turned off so the button cannot be pressed while progress shows; the next
		// redraw builds a fresh button.
		templeButton.getButton().setTouchEnabled(false);
		templeButton.drawDownloadProgress(cx,cy,progress);
	}
	public void reDrawDownloadProgress(float progress){
		// Updates the progress display that drawDownloadProgress created instead of adding a new
		// one.
		templeButton.reDrawProgress(cx,cy,progress);
	}
	
	public void downloadFailed(){
		// Clears the button and progress, then returns to the download button.
		cpageLayer.removeChild(templeButton.getButton(), true);
		templeButton.removeDownloadProgress();
		drawDownloadButton();
	}
	
	public void reDrawMusicButton(){
		// Rebuilds the button so its pictures match the current play state.
		cpageLayer.removeChild(templeButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// While playing and not paused the pictures swap: picOnPath is page_btn_temple_p.png and
		// picOffPath page_btn_temple_n.png. Stopped or paused gives the reverse.
		if (bIsPlaying && !bIsPaused) {
			templeButton = new TempleButton("page_btn_temple_p.png",
			"page_btn_temple_n.png", cpageLayer, cx, cy,
					"onMTempleBtnClicked");
		} else {
			templeButton = new TempleButton("page_btn_temple_n.png",
			"page_btn_temple_p.png", cpageLayer, cx, cy,
					"onMTempleBtnClicked");
		}
	}

	public void shakeButton() {
		// Shakes only while the sound plays and is not paused.
		if (bIsPlaying && !bIsPaused) {
			this.templeButton.runShake();
		}
	}

	@Override
	public String getIcon(){
		return "icon_temple.png";
	}
}
