/*
 * Loads the forest track and shows its button at (x, y) on the page layer, with its name label
 * below. The images depend on the inherited flags: while the track is audible, the pressed and
 * normal images trade places. After any change to the flags, reDrawMusicButton has to be called so
 * the look follows. Clicks reach the layer's onMForestBtnClicked.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info ForestMusic Object
 */
public class ForestMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private ForestButton forestButton;
	
	public ForestMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity, R.raw.forest);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the forestButton created here; the label
		// sits 84 units lower.
		drawMusicButton();
		forestButton.drawLabel(x,y-84,activity.getString(R.string.music_forest));
	}
	
	public void reDrawMusicButton()
	{
		cpageLayer.removeChild(forestButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			forestButton = new ForestButton("page_btn_forest_p.png","page_btn_forest_n.png",cpageLayer,cx,cy,"onMForestBtnClicked");
		}
		else
		{
			forestButton = new ForestButton("page_btn_forest_n.png","page_btn_forest_p.png",cpageLayer,cx,cy,"onMForestBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		// A paused or stopped track's button never shakes.
		if(bIsPlaying && !bIsPaused)
		{
			forestButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_forest.png";
	}
}
