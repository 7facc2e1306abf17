/*
 * Gives BaseMusic a mediaPlayer that plays the app's raw alarm sound.
 */
package com.seltenia.relax.alarm;

import android.content.Context;
import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.music.BaseMusic;

/**
 *@Info AlarmMusic Object
 */

public class AlarmMusic extends BaseMusic
{
	public AlarmMusic(Context context)
	{
		mediaPlayer = MediaPlayer.create(context, R.raw.alarm);
	}
}
