/*
 * Drives the wind sound and its button, starting from the bundled recording. createMusic moves
 * playback to the downloaded file at path once FileOp's existence and size checks pass. Otherwise
 * it shows the download button. The download callbacks remove the current button node from
 * cpageLayer, along with any progress, before drawing the next state, so the removal always
 * targets the node still held in windButton.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class WindMusic extends BaseMusic implements MusicDownloadInterface {

	private String path;
	private String downloadPath;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Expected size for FileOp.checkFileIsComplete; the file at path is only used if it passes.
	 */
	private static long FILESIZE = 334304;
	/**
	 * Overwritten by every draw method, so callers remove it from the layer before redrawing.
	 */
	private WindButton windButton;

	public WindMusic(PageLayer cpageLayer, float x, float y) {
		super();
		// Stays true until createMusic accepts the local file or setShouldDownload changes it.
		shouldDownload = true;

		this.path = basePath +"wind.mp3";
		this.downloadPath = baseDownloadPath +"wind.mp3";

		this.cpageLayer = cpageLayer;
		this.cx = x;
		this.cy = y;

		// Bundled resource plays until a usable local file replaces it.
		this.mediaPlayer = MediaPlayer.create(activity, R.raw.wind);
		drawMusicButton();
		// The label is drawn once, 84 below y; button redraws do not touch it.
		windButton.drawLabel(x, y - 84, activity.getString(R.string.music_wind));

	}
	
	public void reDrawMusicButton(){
		// Removes the current node so the rebuilt button matches play state.
		cpageLayer.removeChild(windButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// When playing and not paused, picOnPath is page_btn_wind_p.png and picOffPath
		// page_btn_wind_n.png; otherwise the order is reversed.
		if (bIsPlaying && !bIsPaused) {
			windButton = new WindButton("page_btn_wind_p.png",
			"page_btn_wind_n.png", cpageLayer, cx, cy,
					"onMWindBtnClicked");
		} else {
			windButton = new WindButton("page_btn_wind_n.png",
			"page_btn_wind_p.png", cpageLayer, cx, cy,
					"onMWindBtnClicked");
		}
	}

	public void drawDownloadButton() {
		// Uses the download callback name and icon, always with the not-playing picture order.
		windButton = new WindButton("page_btn_wind_n.png",
				"page_btn_wind_p.png", cpageLayer, cx, cy,
						"onMWindDLBtnClicked");
		windButton.drawDownLoadIcon(cx, cy);
	}

	public void shakeButton() {
		// Shakes only while playing and not paused.
		if (bIsPlaying && !bIsPaused) {
			this.windButton.runShake();
		}
	}

	@Override
	public String getIcon(){
		return "icon_wind.png";
	}

	@Override
	public String getDownloadPath() {
		return downloadPath;
	}

	@Override
	public void setShouldDownload(boolean shouldDownload) {
		this.shouldDownload = shouldDownload;
	}

	public void createMusic() {
		// A file that is absent or fails the size check gets the download button instead.
		if(FileOp.checkFileExists(path) && FileOp.checkFileIsComplete(path,FILESIZE)){
			this.shouldDownload = false;
			// The bundled player is released before a player for the local file takes its place.
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// Errors are printed only; the music button is drawn either way.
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

	@Override
	public void reCreateDownloadButton() {
		// Cleans up before createMusic decides between the music and download buttons.
		cpageLayer.removeChild(windButton.getButton(), true);
		windButton.removeDownloadProgress();
		createMusic();
	}

	@Override
	public void drawDownloadProgress(float progress) {
		// Turns touch off while the download progresses.
		windButton.getButton().setTouchEnabled(false);
		windButton.drawDownloadProgress(cx,cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		// Updates the progress display already created by drawDownloadProgress.
		windButton.reDrawProgress(cx,cy, progress);
	}

	@Override
	public void downloadFailed() {
		// Removes button and progress and restores the download button.
		cpageLayer.removeChild(windButton.getButton(), true);
		windButton.removeDownloadProgress();
		drawDownloadButton();
	}
}
