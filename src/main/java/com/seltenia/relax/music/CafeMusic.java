/*
 * Plays the cafeteria track from its raw resource and puts its button at (x, y) on the page layer,
 * with a name label 84 units lower. drawMusicButton picks images from the inherited flags: while
 * the track plays unpaused, the pressed image is the resting one, so the button looks held down.
 * Clicks go to onMCafeBtnClicked.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info CafeMusic Object
 */

public class CafeMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private CafeButton cafeButton;
	
	public CafeMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity,R.raw.cafeteria);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the cafeButton created here; the label sits
		// 84 units lower.
		drawMusicButton();
		cafeButton.drawLabel(x,y-84,activity.getString(R.string.music_cafeteria));
	}
	
	public void reDrawMusicButton()
	{
		// Only the button is rebuilt; the constructor's label stays.
		cpageLayer.removeChild(cafeButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			cafeButton = new CafeButton("page_btn_cafe_p.png","page_btn_cafe_n.png",cpageLayer,cx,cy,"onMCafeBtnClicked");
		}
		else
		{
			cafeButton = new CafeButton("page_btn_cafe_n.png","page_btn_cafe_p.png",cpageLayer,cx,cy,"onMCafeBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			cafeButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_cafe.png";
	}
}
