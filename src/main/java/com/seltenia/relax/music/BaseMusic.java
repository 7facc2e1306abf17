/*
 * Wraps one looping MediaPlayer, which subclasses create, and two flags, bIsPlaying and bIsPaused,
 * which they read to pick a button image. The first playMusic prepares and starts the track. Each
 * later call goes through stopMusic, which toggles between pause and resume. releaseMusic frees
 * the player and clears both flags. controlAllPause and controlAllPlay halt and restart only an
 * audible track and leave the flags unchanged.
 */
package com.seltenia.relax.music;

import android.app.Activity;
import android.media.MediaPlayer;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;

/**
 *@Info SuperClass of musicObject
 */

public class BaseMusic implements MusicInterface
{
	protected MediaPlayer mediaPlayer;
	
	protected boolean bIsReleased = false;
	protected boolean bIsPlaying = false;
	protected boolean bIsPaused = false;
	protected Activity activity = (Activity) Director.getInstance().getContext();
	protected String basePath = "/sdcard/sleeping/";
	public static String baseDownloadPath;
	
	public boolean shouldDownload;
	
	public BaseMusic()
	{
		// Every new instance reassigns this shared static value.
		baseDownloadPath = "http://www.music-host.example/music/";
	}
	
	/***
	 * play
	 */
	public void playMusic()
	{
		if(mediaPlayer != null)
		{
			try
			{
				if(!bIsPlaying)
				{
					// The flags are set before start, so if start throws, the outer catch leaves
					// the track counted as playing.
					bIsPlaying = true;
					bIsReleased = false;
					mediaPlayer.setLooping(true);
					
					try {
						// Failures from prepare are only printed, and start runs anyway.
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					mediaPlayer.start();
				}
				else
				{
					// Once the track has started, each further press toggles pause through
					// stopMusic.
					stopMusic();
				}
			}
			catch(IllegalStateException e)
			{
				e.printStackTrace();
			}
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					mediaPlayer.release();
				}
			}); 
		}
	}
	
	/**
	 * pause or resume
	 */
	public void stopMusic()
	{
		if(mediaPlayer != null && !bIsReleased)
		{
			if(!bIsPaused)
			{
				mediaPlayer.pause();
				bIsPaused = true;
				bIsPlaying = true;
			}
			else if(bIsPaused)
			{
				mediaPlayer.start();
				bIsPaused = false;
			}
		}
	}
	
	/**
	 * release, before a new player takes this one's place
	 */
	public void releaseMusic()
	{
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
		}
		// With both flags cleared, the next playMusic takes the first-start branch again.
		bIsPlaying = false;
		bIsPaused = false;
	}
	
	public void setVolume(float volume)
	{
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
	
	@Override
	public boolean isPlaying() {
		return bIsPlaying;
	}

	@Override
	public boolean isPaused() {
		return bIsPaused;
	}

	@Override
	public String getIcon() {
		return null;
	}
	
	public void controlAllPlay()
	{
		// A track the user paused stays paused. Because the flags are untouched, a controlAllPause
		// then controlAllPlay pair resumes exactly the tracks that were audible.
		if(bIsPlaying && !bIsPaused)
		{
			if(mediaPlayer != null)
			{
				mediaPlayer.start();
			}
		}
	}
	
	public void controlAllPause()
	{
		if(bIsPlaying && !bIsPaused)
		{
			if(mediaPlayer != null)
			{
				mediaPlayer.pause();
			}
		}
	}
	
}
