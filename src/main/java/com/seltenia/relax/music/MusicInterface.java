/*
 * Read-only view of a track: its player, its playing and paused flags, and its icon image name.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

/**
 *@Info Music Interface
 */
public interface MusicInterface 
{
	public MediaPlayer getMediaPlayer();
	public boolean isPlaying();
	public boolean isPaused();
	public String getIcon();
}
