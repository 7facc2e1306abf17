/*
 * Creates the soul track and draws its button at (x, y) on the page layer, with its name label
 * below. The inherited flags choose the images: while the track is playing and not paused, the
 * pressed image is shown at rest. Call reDrawMusicButton after the flags change. Clicks go to
 * onMSoulBtnClicked.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info SoulMusic Object
 */
public class SoulMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private SoulButton soulButton;
	
	public SoulMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity, R.raw.soul);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the soulButton created here; the label sits
		// 84 units lower.
		drawMusicButton();
		soulButton.drawLabel(x,y-84,activity.getString(R.string.music_soul));
	}
	
	public void reDrawMusicButton()
	{
		// Only the button is swapped; the label drawn in the constructor remains.
		cpageLayer.removeChild(soulButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			soulButton = new SoulButton("page_btn_soul_p.png","page_btn_soul_n.png",cpageLayer,cx,cy,"onMSoulBtnClicked");
		}
		else
		{
			soulButton = new SoulButton("page_btn_soul_n.png","page_btn_soul_p.png",cpageLayer,cx,cy,"onMSoulBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			soulButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_soul.png";
	}
}
