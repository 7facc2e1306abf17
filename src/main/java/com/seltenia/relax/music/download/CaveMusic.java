/*
 * Plays a cave sound, starting from the bundled R.raw.cave clip and switching the MediaPlayer to
 * the file at path once a complete copy exists there. One CaveButton at (cx, cy) is kept in
 * caveButton and replaced as state changes. The MusicDownloadInterface methods let download code
 * show progress, report failure, and finally call reCreateDownloadButton, which reruns
 * createMusic. The draw methods only create a button, so the old one must be removed from
 * cpageLayer first.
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
 *洞穴音效
 */
public class CaveMusic extends BaseMusic implements  MusicDownloadInterface{
	private CaveButton caveButton;
	private PageLayer cpageLayer;
	private float cx;
	private float cy;
	/**
	 * Expected size handed to FileOp.checkFileIsComplete; a file that fails the check keeps the
	 * download button.
	 */
	private static long FILESIZE = 26964;
	private String path;
	private String downloadPath;

	public CaveMusic(PageLayer pageLayer, float x, float y) {
		shouldDownload = true;
		path = basePath + "cave.mp3";
		downloadPath = baseDownloadPath + "cave.mp3";
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		mediaPlayer = MediaPlayer.create(activity, R.raw.cave);
		// Must run before drawLabel, since caveButton is null until a button is drawn.
		drawMusicButton();
		// The label sits 84 units below the button and is drawn only here, not on later redraws.
		caveButton.drawLabel(x, y - 84.0f, activity.getString(R.string.music_cave));
	}

	public void createMusic() {
		if (FileOp.checkFileExists(path)
				&& FileOp.checkFileIsComplete(path, FILESIZE))
		{
			shouldDownload = false;
			// The old player is handed to releaseMusic before the field is overwritten. If
			// setDataSource throws, the trace is printed and the play button is still drawn.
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

	public void reDrawMusicButton() {
		cpageLayer.removeChild(caveButton.getButton(), true);
		drawMusicButton();
	}

	public void drawMusicButton() {
		// While playing and not paused, the pressed image is shown as the normal one, so the
		// button looks active.
		if (bIsPlaying && !bIsPaused) {
			caveButton = new CaveButton("page_btn_cave_p.png",
					"page_btn_cave_n.png", cpageLayer, cx, cy,
					"onMCaveBtnClicked");
		} else {
			caveButton = new CaveButton("page_btn_cave_n.png",
					"page_btn_cave_p.png", cpageLayer, cx, cy,
					"onMCaveBtnClicked");
		}
	}

	public void drawDownloadButton() {
		caveButton = new CaveButton("page_btn_cave_n.png", "page_btn_cave_p.png",
				cpageLayer, cx, cy, "onMCaveDLBtnClicked");
		caveButton.drawDownLoadIcon(cx, cy);
	}

	public void shakeButton() {
		if (bIsPlaying && !bIsPaused) {
			caveButton.runShake();
		}
	}

	@Override
	public String getIcon() {
		return "icon_cave.png";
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
		cpageLayer.removeChild(caveButton.getButton(), true);
		caveButton.removeDownloadProgress();
		createMusic();
	}

	@Override
	public void drawDownloadProgress(float progress) {
		// Touch is turned off so the button can't be tapped again while progress is shown.
		caveButton.getButton().setTouchEnabled(false);
		caveButton.drawDownloadProgress(cx, cy, progress);
	}

	@Override
	public void reDrawDownloadProgress(float progress) {
		caveButton.reDrawProgress(cx, cy, progress);
	}

	@Override
	public void downloadFailed() {
		cpageLayer.removeChild(caveButton.getButton(), true);
		caveButton.removeDownloadProgress();
		drawDownloadButton();
	}
}
