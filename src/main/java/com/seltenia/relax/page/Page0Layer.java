/*
 * Lays out one page of sixteen sound buttons and routes their clicks. Each sound object is built
 * with this page and a grid position, and the page receives two kinds of clicks for them. A play
 * click calls playMusic, redraws that button and reports the sound to the main layer. A DL click
 * asks the activity to show a download dialog for that sound. Both kinds run their work on the
 * Android UI thread. The main layer can also pause or resume every sound at once, and a daemon
 * timer started by the constructor shakes every button every ten seconds.
 */
package com.seltenia.relax.page;

import com.seltenia.relax.main.MainLayer;
import com.seltenia.relax.music.CafeMusic;
import com.seltenia.relax.music.ForestMusic;
import com.seltenia.relax.music.NightMusic;
import com.seltenia.relax.music.RainMusic;
import com.seltenia.relax.music.SeaMusic;
import com.seltenia.relax.music.SoulMusic;
import com.seltenia.relax.music.ThunderMusic;
import com.seltenia.relax.music.download.AutumnMusic;
import com.seltenia.relax.music.download.CabasaMusic;
import com.seltenia.relax.music.download.CaveMusic;
import com.seltenia.relax.music.download.ClockMusic;
import com.seltenia.relax.music.download.CricketMusic;
import com.seltenia.relax.music.download.FluteMusic;
import com.seltenia.relax.music.download.MusicboxMusic;
import com.seltenia.relax.music.download.WindMusic;
import com.seltenia.relax.music.download.WindringMusic;

import java.util.Timer;
import java.util.TimerTask;

/**
 * First page of sound buttons: sixteen sounds in a 4 by 4 grid. A sound added here must also be
 * added to allPause, allPlay and the shake task, because each of them lists every field by hand.
 */
public class Page0Layer extends PageLayer implements PageLayerInterface
{
	/**
	 * Receives controlCurrentMedia after each play click and leads to the activity for download
	 * dialogs.
	 */
	private MainLayer pageMainLayer; // 主层
	/**
	 * The first seven sounds come from the built-in music package and have no DL handler; the
	 * other nine come from the download package and each have one.
	 */
	public RainMusic rainMusic; // 雨
	public NightMusic nightMusic; // 夜
	public ThunderMusic thunderMusic; // 雷
	public ForestMusic forestMusic; // 森林
	public CafeMusic cafeMusic; // 咖啡厅
	public SeaMusic seaMusic; // 海浪
	public SoulMusic soulMusic; // 空灵
	public ClockMusic clockMusic; // 时钟
	public CabasaMusic cabasaMusic; // 沙捶
	public WindringMusic windringMusic; // 风铃
	public MusicboxMusic musicboxMusic; //音乐盒
	public CaveMusic caveMusic; // 洞穴
	public FluteMusic fluteMusic; // 长笛
	public WindMusic windMusic; // 风声
	public CricketMusic cricketMusic; // 蟋蟀
	public AutumnMusic autumnMusic; // 秋天

	public Page0Layer(MainLayer mainLayer)
	{
		pageMainLayer = mainLayer;
		// Columns sit at x = 66, 183, 300, 417 (117 apart) and rows at y = 645, 508, 371, 234 (137
		// apart), filled row by row. For example, clockMusic is the fourth sound of the second
		// row, so it sits at (417, 508).
		rainMusic = new RainMusic(this, 66f, 645f);
		nightMusic = new NightMusic(this, 183f, 645f);
		thunderMusic = new ThunderMusic(this, 300f, 645f);
		forestMusic = new ForestMusic(this, 417f, 645f);

		cafeMusic = new CafeMusic(this, 66f, 508f);
		seaMusic = new SeaMusic(this, 183f, 508f);
		soulMusic = new SoulMusic(this, 300f, 508f);
		clockMusic = new ClockMusic(this, 417f, 508f);

		cabasaMusic = new CabasaMusic(this, 66f, 371f);
		windringMusic = new WindringMusic(this, 183f, 371f);
		musicboxMusic = new MusicboxMusic(this, 300f, 371f);
		caveMusic = new CaveMusic(this, 417f, 371f);

		fluteMusic = new FluteMusic(this, 66f, 234f);
		windMusic = new WindMusic(this, 183f, 234f);
		cricketMusic = new CricketMusic(this, 300f, 234f);
		autumnMusic = new AutumnMusic(this, 417f, 234f);
		// Called last, so every sound field is set before the timer's first shake, which comes ten
		// seconds later.
		shakeButtonOnTime();

	}

	/**
	 * Every play handler follows this pattern. The body runs later on the UI thread, not on the
	 * thread that delivers the click, so the click returns before the sound changes.
	 */
	public void onMCabasaBtnClicked()
	{
		// activity is inherited from PageLayer; each handler here relies on it being set.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				cabasaMusic.playMusic();
				// The redraw follows playMusic so the button shows the state that playMusic just
				// set.
				cabasaMusic.reDrawMusicButton();
				// The main layer is told only after the sound's own state has changed, and it
				// receives the sound object itself.
				pageMainLayer.controlCurrentMedia(cabasaMusic);
			}
		});
	}

	public void onMRainBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				rainMusic.playMusic();
				rainMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(rainMusic);
			}
		});
	}

	public void onMNightBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				nightMusic.playMusic();
				nightMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(nightMusic);

			}
		});
	}

	/**
	 * Same play, redraw, report order as the other play handlers.
	 */
	public void onMThunderBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				thunderMusic.playMusic();
				thunderMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(thunderMusic);
			}
		});
	}

	/** 森林 **/
	public void onMForestBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				forestMusic.playMusic();
				forestMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(forestMusic);

			}
		});
	}

	/** 咖啡厅（cafe） **/
	public void onMCafeBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				cafeMusic.playMusic();
				cafeMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(cafeMusic);

			}
		});
	}

	/** 海浪 **/
	public void onMSeaBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				seaMusic.playMusic();
				seaMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(seaMusic);

			}
		});
	}

	/** 空灵（soul） **/
	public void onMSoulBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				soulMusic.playMusic();
				soulMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(soulMusic);

			}
		});
	}

	/** 时钟（Clock） **/
	public void onMClockBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Clock is one of the downloadable sounds, but this play handler is the same as
				// for the built-in ones.
				clockMusic.playMusic();
				clockMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(clockMusic);

			}
		});
	}

	/**
	 * 风铃
	 **/
	public void onMWindringBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				windringMusic.playMusic();
				windringMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(windringMusic);
			}
		});
	}

	// 音乐盒
	public void onMMusicboxBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				musicboxMusic.playMusic();
				musicboxMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(musicboxMusic);
			}
		});
	}
	
	/** 洞穴(cave) **/
	public void onMCaveBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				caveMusic.playMusic();
				caveMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(caveMusic);
			}
		});
	}

	/** 长笛（Flute） **/
	public void onMFluteBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				fluteMusic.playMusic();
				fluteMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(fluteMusic);
			}
		});
	}

	/** 风声（Wind） **/
	public void onMWindBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				windMusic.playMusic();
				windMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(windMusic);
			}
		});
	}

	/** 蟋蟀（cricket） **/
	public void onMCricketBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				cricketMusic.playMusic();
				cricketMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(cricketMusic);
			}
		});
	}

	/** 秋天（Autumn） **/
	public void onMAutumnBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				autumnMusic.playMusic();
				autumnMusic.reDrawMusicButton();
				pageMainLayer.controlCurrentMedia(autumnMusic);
			}
		});
	}

	/**
	 * DL handlers only open the activity's download dialog for their sound; they neither play it
	 * nor notify the main layer. The dialog is shown from the UI thread, as Android requires for
	 * UI work.
	 */
	public void onMWindDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The activity is reached through the main layer, so pageMainLayer must be set
				// before any click arrives; the constructor sets it first.
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(windMusic);
			}
		});
	}

	public void onMFluteDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(fluteMusic);
			}
		});
	}

	public void onMCaveDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(caveMusic);
			}
		});
	}

	public void onMMusicboxDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(musicboxMusic);
			}
		});
	}

	public void onMWindringDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(windringMusic);
			}
		});
	}

	public void onMCabasaDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(cabasaMusic);
			}
		});
	}

	public void onMClockDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(clockMusic);
			}
		});
	}

	public void onMCricketDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(cricketMusic);
			}
		});
	}

	/**
	 * The last of the nine DL handlers, one for each sound from the download package.
	 */
	public void onMAutumnDLBtnClicked()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				pageMainLayer.thisSleepingActivity
						.showDownloadMusicDialog(autumnMusic);
			}
		});
	}

	/**
	 * Unlike the click handlers, this runs controlAllPause on each of the sixteen sounds directly
	 * on the caller's thread, with no UI-thread posting.
	 */
	@Override
	public void allPause()
	{
		rainMusic.controlAllPause();
		nightMusic.controlAllPause();
		thunderMusic.controlAllPause();
		forestMusic.controlAllPause();

		cafeMusic.controlAllPause();
		seaMusic.controlAllPause();
		soulMusic.controlAllPause();
		clockMusic.controlAllPause();

		cabasaMusic.controlAllPause();
		windringMusic.controlAllPause();
		musicboxMusic.controlAllPause();
		caveMusic.controlAllPause();

		windMusic.controlAllPause();
		fluteMusic.controlAllPause();
		cricketMusic.controlAllPause();
		autumnMusic.controlAllPause();

	}

	/**
	 * Counterpart of allPause over the same sixteen sounds, also on the caller's thread.
	 */
	@Override
	public void allPlay()
	{
		rainMusic.controlAllPlay();
		nightMusic.controlAllPlay();
		thunderMusic.controlAllPlay();
		forestMusic.controlAllPlay();

		cafeMusic.controlAllPlay();
		seaMusic.controlAllPlay();
		soulMusic.controlAllPlay();
		clockMusic.controlAllPlay();

		cabasaMusic.controlAllPlay();
		windringMusic.controlAllPlay();
		musicboxMusic.controlAllPlay();
		caveMusic.controlAllPlay();

		windMusic.controlAllPlay();
		fluteMusic.controlAllPlay();
		cricketMusic.controlAllPlay();
		autumnMusic.controlAllPlay();
	}

	@Override
	public void shakeButtonOnTime()
	{
		// The task runs on the Timer's own background thread, so shakeButton is called from there
		// rather than from the UI thread.
		TimerTask task = new TimerTask()
		{
			public void run()
			{
				rainMusic.shakeButton();
				nightMusic.shakeButton();
				thunderMusic.shakeButton();
				forestMusic.shakeButton();

				cafeMusic.shakeButton();
				seaMusic.shakeButton();
				soulMusic.shakeButton();
				clockMusic.shakeButton();

				cabasaMusic.shakeButton();
				windringMusic.shakeButton();
				musicboxMusic.shakeButton();
				caveMusic.shakeButton();

				windMusic.shakeButton();
				fluteMusic.shakeButton();
				cricketMusic.shakeButton();
				autumnMusic.shakeButton();
			}
		};
		// true makes the timer thread a daemon, so it does not keep the process alive. The Timer
		// is held only in this local variable, so this class never cancels it, and each call to
		// this method starts one more timer thread.
		Timer timer = new Timer(true);
		// Shakes come at 10 s, 20 s, 30 s and so on after construction. schedule with a period is
		// fixed-delay, so a slow run pushes every later shake back by the same amount.
		timer.schedule(task, 10000, 10000); // 延时10000ms后执行，10000ms执行一次
	}

}
