/*
 * Plays a flute sound from the bundled R.raw.flute clip until createMusic finds a complete file at
 * path and moves a new MediaPlayer onto it. fluteButton holds the one FluteButton at (cx, cy). The
 * draw methods construct a fresh button and never remove the old one, so reCreateDownloadButton,
 * downloadFailed and reDrawMusicButton remove it from cpageLayer first. Download code drives the
 * progress drawing through the MusicDownloadInterface methods.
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
 *长笛音效
 */
public class FluteMusic extends BaseMusic implements  MusicDownloadInterface{
	private FluteButton fluteButton;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Size that checkFileIsComplete compares with the file at path before it is used.
	 */
	private static long FILESIZE = 391712;
	private String path;
	private String downloadPath;

	public FluteMusic(PageLayer pageLayer, float x, float y) {
		shouldDownload = true;
		path = basePath + "flute.mp3";
		downloadPath = baseDownloadPath + "flute.mp3";
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		mediaPlayer = MediaPlayer.create(activity, R.raw.flute);
		// Must run before drawLabel, since fluteButton is null until a button is drawn.
		drawMusicButton();
		// Label drawn once, 84 units below the button's y.
		fluteButton.drawLabel(x, y - 84.0f, activity.getString(R.string.music_flute));
	}

	public void createMusic() {
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE))
		{
			// Set only when the downloaded file passes both checks.
			shouldDownload = false;
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
				// If this throws, the trace is printed and the new player keeps no data source,
				// but the play button is still drawn.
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
		fluteButton = new FluteButton("page_btn_flute_n.png", "page_btn_flute_p.png",
				cpageLayer, cx, cy, "onMFluteDLBtnClicked");
		fluteButton.drawDownLoadIcon(cx, cy);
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
		cpageLayer.removeChild(fluteButton.getButton(), true);
		fluteButton.removeDownloadProgress();
		// createMusic shows a play button if the file now checks out, or a download button again
		// if it doesn't.
		createMusic();
	}

	@Override
	public void drawDownloadProgress(float progress) {
		// Touch is off while progress shows, so a second tap can't start another download.
		fluteButton.getButton().setTouchEnabled(false);
		fluteButton.drawDownloadProgress(cx, cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		fluteButton.reDrawProgress(cx, cy, progress);
	}

	@Override
	public void downloadFailed() {
		cpageLayer.removeChild(fluteButton.getButton(), true);
		fluteButton.removeDownloadProgress();
		drawDownloadButton();
	}
	
	public void reDrawMusicButton() {
		cpageLayer.removeChild(fluteButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// When playing and not paused, the two images are swapped so the button shows as active.
		if (bIsPlaying && !bIsPaused) {
			fluteButton = new FluteButton("page_btn_flute_p.png",
					"page_btn_flute_n.png", cpageLayer, cx, cy,
					"onMFluteBtnClicked");
		} else {
			fluteButton = new FluteButton("page_btn_flute_n.png",
					"page_btn_flute_p.png", cpageLayer, cx, cy,
					"onMFluteBtnClicked");
		}
	}

	public void shakeButton() {
		if (bIsPlaying && !bIsPaused) {
			fluteButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_flute.png";
	}
}
