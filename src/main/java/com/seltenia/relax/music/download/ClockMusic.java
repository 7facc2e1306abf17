/*
 * Plays a clock sound from the bundled R.raw.clock clip until a complete file exists at path, then
 * points a new MediaPlayer at that file. clockButton holds the single ClockButton drawn at (cx,
 * cy) and is replaced, not updated, on each redraw. Download code calls the interface methods in
 * turn: drawDownloadProgress, then reDrawDownloadProgress, and then reCreateDownloadButton on
 * success or downloadFailed on failure.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

/**
 * 
 *闹钟音效
 */
public class ClockMusic extends BaseMusic implements  MusicDownloadInterface{
	private ClockButton clockButton;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Size in bytes that createMusic passes to FileOp.checkFileIsComplete together with path.
	 */
	private static long FILESIZE = 51637;
	private String path;
	private String downloadPath;

	public ClockMusic(PageLayer pageLayer, float x, float y) {
		shouldDownload = true;
		path = basePath + "clock.mp3";
		downloadPath = baseDownloadPath + "clock.mp3";
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		mediaPlayer = MediaPlayer.create(activity, R.raw.clock);
		// Must run before drawLabel, since clockButton is null until a button is drawn.
		drawMusicButton();
		clockButton.drawLabel(x, y - 84.0f, activity.getString(R.string.music_clock));
	}

	/**
	 * removeChild must come first, because drawMusicButton only adds a new button and would leave
	 * the old one on the layer.
	 */
	public void reDrawMusicButton() {
		cpageLayer.removeChild(clockButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// Playing and not paused swaps the two images, so the pressed look is the resting state.
		if (bIsPlaying && !bIsPaused) {
			clockButton = new ClockButton("page_btn_clock_p.png",
					"page_btn_clock_n.png", cpageLayer, cx, cy,
					"onMClockBtnClicked");
		} else {
			clockButton = new ClockButton("page_btn_clock_n.png",
					"page_btn_clock_p.png", cpageLayer, cx, cy,
					"onMClockBtnClicked");
		}
	}

	public void createMusic() {
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE))
		{
			// Cleared only on this branch; when the check fails, shouldDownload keeps whatever
			// value it had.
			shouldDownload = false;
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// Exceptions are printed and swallowed, so the method still reaches
				// drawMusicButton.
				mediaPlayer.setDataSource(path);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			drawMusicButton();
		}
		else {
			drawDownloadButton();
		}
	}
	
	public void drawDownloadButton() {
		clockButton = new ClockButton("page_btn_clock_n.png", "page_btn_clock_p.png",
				cpageLayer, cx, cy, "onMClockDLBtnClicked");
		clockButton.drawDownLoadIcon(cx, cy);
	}
	@Override
	public String getDownloadPath() {
		return downloadPath;
	}

	@Override
	public void setShouldDownload(boolean shouldDownload) {
		this.shouldDownload = shouldDownload;
	}

	@Override
	public void reCreateDownloadButton() {
		// Removes the button and its progress, then lets createMusic choose between a play button
		// and a download button.
		cpageLayer.removeChild(clockButton.getButton(), true);
		clockButton.removeDownloadProgress();
		createMusic();
	}
	@Override
	public void drawDownloadProgress(float progress) {
		clockButton.getButton().setTouchEnabled(false);
		clockButton.drawDownloadProgress(cx, cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		clockButton.reDrawProgress(cx, cy, progress);
	}

	@Override
	public void downloadFailed() {
		cpageLayer.removeChild(clockButton.getButton(), true);
		clockButton.removeDownloadProgress();
		// shouldDownload is left untouched, so the user can start the download again from this
		// button.
		drawDownloadButton();
	}

	public void shakeButton() {
		if (bIsPlaying && !bIsPaused) {
			clockButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_clock.png";
	}
}
