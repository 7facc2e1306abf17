/*
 * Builds a page holding seven music tracks at fixed screen positions and routes their button
 * clicks. Each play handler posts to the Activity's UI thread. There it plays the track, redraws
 * its button, then hands the track to the main layer as the current media. Each DL handler posts a
 * dialog call to the main layer's activity: the download dialog for six tracks, the share dialog
 * for UFO. allPause and allPlay forward to every track, and a background timer shakes every button
 * every ten seconds.
 */
package com.seltenia.relax.page;

import com.seltenia.relax.main.MainLayer;
import com.seltenia.relax.music.download.AmazonMusic;
import com.seltenia.relax.music.download.BlackbirdsMusic;
import com.seltenia.relax.music.download.CampfireMusic;
import com.seltenia.relax.music.download.PianoMusic;
import com.seltenia.relax.music.download.TempleMusic;
import com.seltenia.relax.music.download.TibetMusic;
import com.seltenia.relax.music.download.UFOMusic;

import java.util.Timer;
import java.util.TimerTask;

public class Page1Layer extends PageLayer implements PageLayerInterface {
	/**
	 * Receives the current-media handoff and exposes the activity that shows the download and
	 * share dialogs.
	 */
	private MainLayer pageMainLayer;

	public BlackbirdsMusic blackbirdsMusic;
	public TempleMusic templeMusic;
	public TibetMusic tibetMusic;
	public AmazonMusic amazonMusic;
	public PianoMusic pianoMusic;
	public CampfireMusic campfireMusic;
	public UFOMusic ufoMusic;

	public Page1Layer(MainLayer mainLayer) {

		pageMainLayer = mainLayer;

		// Each track gets this layer plus x, y coordinates: the y=645 row holds four at x 66, 183,
		// 300 and 417 (steps of 117), and the y=508 row holds three.
		blackbirdsMusic = new BlackbirdsMusic(this, 66, 645);
		templeMusic = new TempleMusic(this, 183, 645);
		tibetMusic = new TibetMusic(this, 300, 645);
		amazonMusic = new AmazonMusic(this, 417, 645);
		pianoMusic = new PianoMusic(this, 66, 508);
		campfireMusic = new CampfireMusic(this, 183, 508);
		ufoMusic = new UFOMusic(this, 300, 508);

		// Called last, after all seven fields are set, because the timer task calls shakeButton on
		// each one.
		shakeButtonOnTime();
	}

	/**
	 * All play handlers share this order: playMusic, then the button redraw, then the main layer
	 * is told last, once the track and its button are updated.
	 */
	public void onMUFOBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ufoMusic.playMusic();
				ufoMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(ufoMusic);
			}
		});
	}

	/**
	 * Opens the share dialog, not the download dialog that the other DL handlers open.
	 */
	public void onMUFODLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showShareMusicDialog(ufoMusic);
			}
		});
	}

	/**
	 * The dialog is shown from the UI thread, as Android requires for view work.
	 */
	public void onMCampfireDLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showDownloadMusicDialog(campfireMusic);
			}
		});
	}
	
	public void onMCampfireBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				campfireMusic.playMusic();
				campfireMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(campfireMusic);
			}
		});
	}

	public void onMPianoDLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showDownloadMusicDialog(pianoMusic);
			}
		});
	}
	

	public void onMPianoBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pianoMusic.playMusic();
				pianoMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(pianoMusic);
			}
		});
	}

	public void onMAmazonDLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showDownloadMusicDialog(amazonMusic);
			}
		});
	}

	public void onMAmazonBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				amazonMusic.playMusic();
				amazonMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(amazonMusic);
			}
		});
	}

	public void onMBlackbirdsDLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showDownloadMusicDialog(blackbirdsMusic);
			}
		});
	}

	public void onMBlackbirdsBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				blackbirdsMusic.playMusic();
				blackbirdsMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(blackbirdsMusic);
			}
		});
	}

	public void onMTempleDLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showDownloadMusicDialog(templeMusic);
			}
		});
	}

	public void onMTempleBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				templeMusic.playMusic();
				templeMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(templeMusic);
			}
		});
	}

	public void onMTibetDLBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageMainLayer.thisSleepingActivity.showDownloadMusicDialog(tibetMusic);
			}
		});
	}

	public void onMTibetBtnClicked() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tibetMusic.playMusic();
				tibetMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(tibetMusic);
			}
		});
	}

	/**
	 * Runs on the caller's thread, unlike the click handlers, and calls every track in field
	 * order.
	 */
	@Override
	public void allPause() {
		blackbirdsMusic.controlAllPause();
		templeMusic.controlAllPause();
		tibetMusic.controlAllPause();
		amazonMusic.controlAllPause();
		pianoMusic.controlAllPause();
		campfireMusic.controlAllPause();
		ufoMusic.controlAllPause();
	}

	@Override
	public void allPlay() {
		blackbirdsMusic.controlAllPlay();
		templeMusic.controlAllPlay();
		tibetMusic.controlAllPlay();
		amazonMusic.controlAllPlay();
		pianoMusic.controlAllPlay();
		campfireMusic.controlAllPlay();
		ufoMusic.controlAllPlay();
	}

	@Override
	public void shakeButtonOnTime() {
		// Runs on the Timer's own thread, so shakeButton is called off the UI thread.
		TimerTask task = new TimerTask() {
			public void run() {
				blackbirdsMusic.shakeButton();
				templeMusic.shakeButton();
				tibetMusic.shakeButton();
				amazonMusic.shakeButton();
				pianoMusic.shakeButton();
				campfireMusic.shakeButton();
				ufoMusic.shakeButton();
			}
		};
		// Daemon timer, so it doesn't keep the process alive; it is not stored, so each call
		// starts another timer that nothing here cancels.
		Timer timer = new Timer(true);
		// First run 10000 ms after scheduling, then repeated 10000 ms after each previous run
		// (fixed delay).
		timer.schedule(task, 10000, 10000);
	}
}
