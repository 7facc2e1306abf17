/*
 * Runs the bells sound and its windring button, moving from a bundled recording to a downloaded
 * bells.mp3. The constructor uses the raw resource and draws the play-state button and label. When
 * the file at path passes FileOp's existence and size checks, createMusic installs a player for it
 * and shows the music button. Otherwise the download button appears. Progress and failure
 * callbacks remove the current node and progress from cpageLayer before redrawing.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class WindringMusic extends BaseMusic implements MusicDownloadInterface {

	private String path;
	private String downloadPath;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Size the local bells file must pass in FileOp.checkFileIsComplete before it replaces the
	 * bundled recording.
	 */
	private static long FILESIZE = 200895;
	/**
	 * Replaced by each draw method; the remove calls run first so the node on the layer is the one
	 * removed.
	 */
	private WindringButton windringButton;

	public WindringMusic(PageLayer cpageLayer, float x, float y) {
		super();
		// Stays true until createMusic finds a usable file or setShouldDownload changes it.
		shouldDownload = true;

		this.path = basePath + "bells.mp3";
		this.downloadPath = baseDownloadPath + "bells.mp3";

		this.cpageLayer = cpageLayer;
		this.cx = x;
		this.cy = y;

		// The bundled bells resource is used until createMusic switches to the local file.
		this.mediaPlayer = MediaPlayer.create(activity, R.raw.bells);
		drawMusicButton();
		// The label is drawn only here, 84 below y; button redraws keep it.
		windringButton.drawLabel(x, y - 84,
				activity.getString(R.string.music_bells));

	}

	public void reDrawMusicButton() {
		// Replaces the node so its pictures track play state.
		cpageLayer.removeChild(windringButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// During unpaused playback the picture order flips, with page_btn_windring_p.png as
		// picOnPath; otherwise page_btn_windring_n.png comes first.
		if (bIsPlaying && !bIsPaused) {
			windringButton = new WindringButton("page_btn_windring_p.png",
					"page_btn_windring_n.png", cpageLayer, cx, cy,
					"onMWindringBtnClicked");
		} else {
			windringButton = new WindringButton("page_btn_windring_n.png",
					"page_btn_windring_p.png", cpageLayer, cx, cy,
					"onMWindringBtnClicked");
		}
	}

	public void createMusic() {
		// If either check fails, the bundled player is kept and the download button is drawn.
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE)) {
			this.shouldDownload = false;
			// The current player is released before the field is reassigned.
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// Exceptions are printed only, and the music button is still drawn.
				mediaPlayer.setDataSource(path);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			drawMusicButton();
		} else {
			drawDownloadButton();
		}
	}

	public void drawDownloadButton() {
		// Download state: download callback name, the icon on top, and the pictures always in the
		// not-playing order.
		windringButton = new WindringButton("page_btn_windring_n.png",
				"page_btn_windring_p.png", cpageLayer, cx, cy,
				"onMWindringDLBtnClicked");
		windringButton.drawDownLoadIcon(cx, cy);
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public void setShouldDownload(boolean shouldDownload) {
		this.shouldDownload = shouldDownload;
	}

	public void reCreateDownloadButton() {
		// Removes the node and progress so that createMusic can redraw whichever state the file
		// supports.
		cpageLayer.removeChild(windringButton.getButton(), true);
		windringButton.removeDownloadProgress();
		createMusic();
	}

	public void drawDownloadProgress(float progress) {
		// Disables touch for the length of the download.
		windringButton.getButton().setTouchEnabled(false);
		windringButton.drawDownloadProgress(cx, cy, progress);
	}

	public void reDrawDownloadProgress(float progress) {
		// Refreshes the progress display set up by drawDownloadProgress.
		windringButton.reDrawProgress(cx, cy, progress);
	}

	public void downloadFailed() {
		// Drops the button and progress, then returns to the download button.
		cpageLayer.removeChild(windringButton.getButton(), true);
		windringButton.removeDownloadProgress();
		drawDownloadButton();
	}

	public void shakeButton() {
		// Shakes only while the sound plays unpaused.
		if (bIsPlaying && !bIsPaused) {
			this.windringButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_windring.png";
	}
}
