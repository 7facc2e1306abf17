/*
 * Loads the sea track from its raw resource and places its button at (x, y), with a name label 84
 * units lower on the page layer. While the track plays unpaused, drawMusicButton swaps the two
 * images. reDrawMusicButton replaces the button after a flag change. Clicks reach
 * onMSeaBtnClicked.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info SeaMusic Object
 */

public class SeaMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private SeaButton seaButton;
	
	public SeaMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity, R.raw.sea);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the seaButton created here; the label sits
		// 84 units lower.
		drawMusicButton();
		seaButton.drawLabel(x,y-84,activity.getString(R.string.music_sea));
	}
	
	public void reDrawMusicButton()
	{
		cpageLayer.removeChild(seaButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			seaButton = new SeaButton("page_btn_sea_p.png","page_btn_sea_n.png",cpageLayer,cx,cy,"onMSeaBtnClicked");
		}
		else
		{
			seaButton = new SeaButton("page_btn_sea_n.png","page_btn_sea_p.png",cpageLayer,cx,cy,"onMSeaBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			// The shake runs only while the track is audible.
			seaButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_sea.png";
	}
}
