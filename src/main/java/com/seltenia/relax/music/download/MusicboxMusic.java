/*
 * Plays a music-box sound, starting from the bundled R.raw.musicbox clip. Once a complete
 * music_box.mp3 exists at path, createMusic replaces the MediaPlayer with one reading that file. A
 * single MusicboxButton at (cx, cy) is held in musicboxButton and rebuilt on every state change.
 * The MusicDownloadInterface methods draw progress on it and restore a play or download button
 * when the download ends.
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
 *八音盒音效
 */
public class MusicboxMusic extends BaseMusic implements  MusicDownloadInterface{
	private MusicboxButton musicboxButton;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Passed to FileOp.checkFileIsComplete; a file that doesn't match keeps the download button
	 * showing.
	 */
	private static long FILESIZE = 403943;
	private String path;
	private String downloadPath;

	public MusicboxMusic(PageLayer pageLayer, float x, float y) {
		shouldDownload = true;
		path = basePath + "music_box.mp3";
		downloadPath = baseDownloadPath + "music_box.mp3";
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		mediaPlayer = MediaPlayer.create(activity, R.raw.musicbox);
		// Must run before drawLabel, since musicboxButton is null until a button is drawn.
		drawMusicButton();
		// Uses musicboxButton, so drawMusicButton must run before this line. The label sits 84
		// units below the button.
		musicboxButton.drawLabel(x, y - 84.0f, activity.getString(R.string.music_musicbox));
	}

	public void createMusic() {
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE))
		{
			shouldDownload = false;
			// The bundled player goes to releaseMusic before the field takes a new MediaPlayer.
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// Failures are only printed, and the button is redrawn either way.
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
		musicboxButton = new MusicboxButton("page_btn_musicbox_n.png", "page_btn_musicbox_p.png",
				cpageLayer, cx, cy, "onMMusicboxDLBtnClicked");
		musicboxButton.drawDownLoadIcon(cx, cy);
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
		// The old button and its progress are cleared first, because createMusic only draws and
		// never removes.
		cpageLayer.removeChild(musicboxButton.getButton(), true);
		musicboxButton.removeDownloadProgress();
		createMusic();
	}

	@Override
	public void drawDownloadProgress(float progress) {
		// Touch stays off until the button is replaced, so taps during the download do nothing.
		musicboxButton.getButton().setTouchEnabled(false);
		musicboxButton.drawDownloadProgress(cx, cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		musicboxButton.reDrawProgress(cx, cy, progress);
	}

	@Override
	public void downloadFailed() {
		cpageLayer.removeChild(musicboxButton.getButton(), true);
		musicboxButton.removeDownloadProgress();
		// shouldDownload is left as it was, so the new download button can start the download
		// again.
		drawDownloadButton();
	}
	
	public void reDrawMusicButton() {
		cpageLayer.removeChild(musicboxButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// Playing and not paused uses the pressed image at rest, so the button looks active.
		if (bIsPlaying && !bIsPaused) {
			musicboxButton = new MusicboxButton("page_btn_musicbox_p.png",
					"page_btn_musicbox_n.png", cpageLayer, cx, cy,
					"onMMusicboxBtnClicked");
		} else {
			musicboxButton = new MusicboxButton("page_btn_musicbox_n.png",
					"page_btn_musicbox_p.png", cpageLayer, cx, cy,
					"onMMusicboxBtnClicked");
		}
	}

	public void shakeButton() {
		if (bIsPlaying && !bIsPaused) {
			musicboxButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_musicbox.png";
	}
}
