/*
 * Plays a piano sound from the bundled R.raw.piano clip until a complete file exists at path, then
 * uses that file in a new MediaPlayer. pianoButton holds the single PianoButton at (cx, cy). Every
 * draw method creates a new one, so the old one must be removed from cpageLayer before it.
 * Download code calls the interface methods to show progress and then hands control back through
 * reCreateDownloadButton or downloadFailed.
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
 *钢琴音效
 */
public class PianoMusic extends BaseMusic implements  MusicDownloadInterface{
	private PianoButton pianoButton;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Byte count that the file at path must match before createMusic uses it.
	 */
	private static long FILESIZE = 497403;
	private String path;
	private String downloadPath;

	public PianoMusic(PageLayer pageLayer, float x, float y) {
		shouldDownload = true;
		path = basePath + "piano.mp3";
		downloadPath = baseDownloadPath + "piano.mp3";
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		mediaPlayer = MediaPlayer.create(activity, R.raw.piano);
		// Must run before drawLabel, since pianoButton is null until a button is drawn.
		drawMusicButton();
		// Drawn only here, 84 units below the button, so redraws leave the label alone.
		pianoButton.drawLabel(x, y - 84.0f, activity.getString(R.string.music_piano));
	}

	public void createMusic() {
		// If either check fails, the bundled player is kept and only the download button is drawn.
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE))
		{
			shouldDownload = false;
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// Exceptions are caught and printed, and control still reaches drawMusicButton.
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
		pianoButton = new PianoButton("page_btn_piano_n.png", "page_btn_piano_p.png",
				cpageLayer, cx, cy, "onMPianoDLBtnClicked");
		pianoButton.drawDownLoadIcon(cx, cy);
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
		cpageLayer.removeChild(pianoButton.getButton(), true);
		pianoButton.removeDownloadProgress();
		createMusic();
	}

	@Override
	public void drawDownloadProgress(float progress) {
		// Touch is disabled while the bar shows, so the download can't be triggered twice.
		pianoButton.getButton().setTouchEnabled(false);
		pianoButton.drawDownloadProgress(cx, cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		pianoButton.reDrawProgress(cx, cy, progress);
	}

	@Override
	public void downloadFailed() {
		cpageLayer.removeChild(pianoButton.getButton(), true);
		pianoButton.removeDownloadProgress();
		drawDownloadButton();
	}
	
	public void reDrawMusicButton() {
		// Removal comes first, since drawMusicButton adds a new button without taking the old one
		// off.
		cpageLayer.removeChild(pianoButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// Active playback swaps the images, so the pressed look becomes the resting state.
		if (bIsPlaying && !bIsPaused) {
			pianoButton = new PianoButton("page_btn_piano_p.png",
					"page_btn_piano_n.png", cpageLayer, cx, cy,
					"onMPianoBtnClicked");
		} else {
			pianoButton = new PianoButton("page_btn_piano_n.png",
					"page_btn_piano_p.png", cpageLayer, cx, cy,
					"onMPianoBtnClicked");
		}
	}

	public void shakeButton() {
		if (bIsPlaying && !bIsPaused) {
			pianoButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_piano.png";
	}
}
