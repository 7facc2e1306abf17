/*
 * Builds the rain track and its button at (x, y) on the page layer, with the name label below. The
 * button's look follows the inherited flags: the images swap while the track is audible, and
 * reDrawMusicButton rebuilds the button after a state change. Clicks are sent to
 * onMRainBtnClicked.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info RainMusic 
 */

public class RainMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private RainButton rainButton;
	
	public RainMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity, R.raw.rain);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the rainButton created here; the label sits
		// 84 units lower.
		drawMusicButton();
		rainButton.drawLabel(x,y-84,activity.getString(R.string.music_rain));
	}
	
	public void reDrawMusicButton()
	{
		cpageLayer.removeChild(rainButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			// At construction both flags are false, so the first button always shows the normal
			// image.
			rainButton = new RainButton("page_btn_rian_p.png","page_btn_rian_n.png",cpageLayer,cx,cy,"onMRainBtnClicked");
		}
		else
		{
			rainButton = new RainButton("page_btn_rian_n.png","page_btn_rian_p.png",cpageLayer,cx,cy,"onMRainBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			rainButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_rain.png";
	}
}
