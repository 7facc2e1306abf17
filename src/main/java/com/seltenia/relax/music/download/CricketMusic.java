/*
 * Plays a cricket sound, first from the bundled R.raw.cricket clip and, after createMusic finds a
 * complete file at path, from that file. A single CricketButton at (cx, cy) lives in
 * cricketButton. Each draw method builds a new one, so callers remove the old button from
 * cpageLayer beforehand. During a download the interface methods draw and update progress over the
 * button. reCreateDownloadButton or downloadFailed then clears it and puts a button back.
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
 *蟋蟀音效
 */
public class CricketMusic extends BaseMusic implements  MusicDownloadInterface{
	private CricketButton cricketButton;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Byte count checked against the file at path; a partly written file fails the check.
	 */
	private static long FILESIZE = 139447;
	private String path;
	private String downloadPath;

	public CricketMusic(PageLayer pageLayer, float x, float y) {
		shouldDownload = true;
		path = basePath + "cricket.mp3";
		downloadPath = baseDownloadPath + "cricket.mp3";
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		mediaPlayer = MediaPlayer.create(activity, R.raw.cricket);
		// Must run before drawLabel, since cricketButton is null until a button is drawn.
		drawMusicButton();
		// Drawn once, 84 units under the button; the redraw methods don't touch the label.
		cricketButton.drawLabel(x, y - 84.0f, activity.getString(R.string.music_cricket));
	}

	public void createMusic() {
		// Both checks must pass. Otherwise only drawDownloadButton runs and the bundled player
		// stays in place.
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE))
		{
			shouldDownload = false;
			// The previous player goes to releaseMusic before a new MediaPlayer takes the field.
			releaseMusic();
			mediaPlayer = new MediaPlayer();
			try {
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
		cricketButton = new CricketButton("page_btn_cricket_n.png", "page_btn_cricket_p.png",
				cpageLayer, cx, cy, "onMCricketDLBtnClicked");
		cricketButton.drawDownLoadIcon(cx, cy);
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
		cpageLayer.removeChild(cricketButton.getButton(), true);
		cricketButton.removeDownloadProgress();
		createMusic();
	}

	@Override
	public void drawDownloadProgress(float progress) {
		// Turning touch off stops the download button from being triggered again while the bar is
		// shown.
		cricketButton.getButton().setTouchEnabled(false);
		cricketButton.drawDownloadProgress(cx, cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		cricketButton.reDrawProgress(cx, cy, progress);
	}

	@Override
	public void downloadFailed() {
		cpageLayer.removeChild(cricketButton.getButton(), true);
		cricketButton.removeDownloadProgress();
		drawDownloadButton();
	}
	
	public void reDrawMusicButton() {
		// removeChild comes first, since drawMusicButton adds a new button without removing the
		// old one.
		cpageLayer.removeChild(cricketButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// Active playback shows the pressed image at rest and the normal image when selected.
		if (bIsPlaying && !bIsPaused) {
			cricketButton = new CricketButton("page_btn_cricket_p.png",
					"page_btn_cricket_n.png", cpageLayer, cx, cy,
					"onMCricketBtnClicked");
		} else {
			cricketButton = new CricketButton("page_btn_cricket_n.png",
					"page_btn_cricket_p.png", cpageLayer, cx, cy,
					"onMCricketBtnClicked");
		}
		
	}

	public void shakeButton() {
		// Shakes only while playing and not paused.
		if (bIsPlaying && !bIsPaused) {
			cricketButton.runShake();
		}
	}
	
	@Override
	public String getIcon() {
		return "icon_cricket.png";
	}
}
