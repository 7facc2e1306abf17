/*
 * Creates the night track from its raw resource and draws its button at (x, y), with a name label
 * 84 units lower on the same page layer. drawMusicButton reads the inherited flags and swaps the
 * two images while the track plays unpaused. Clicks call onMNightBtnClicked on the layer.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info NightMusic Object
 *
 */

public class NightMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private NightButton nightButton;
	
	public NightMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity, R.raw.night_two);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the nightButton created here; the label
		// sits 84 units lower.
		drawMusicButton();
		nightButton.drawLabel(x,y-84,activity.getString(R.string.music_night));
	}
	
	public void reDrawMusicButton()
	{
		// The old button leaves the layer before the new one is added at the same stored position,
		// so the two never stack.
		cpageLayer.removeChild(nightButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			nightButton = new NightButton("page_btn_night_p.png","page_btn_night_n.png",cpageLayer,cx,cy,"onMNightBtnClicked");
		}
		else
		{
			nightButton = new NightButton("page_btn_night_n.png","page_btn_night_p.png",cpageLayer,cx,cy,"onMNightBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			nightButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_night.png";
	}
}
