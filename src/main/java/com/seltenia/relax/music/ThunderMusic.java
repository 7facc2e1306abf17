/*
 * Plays the thunder track from its raw resource and puts its button at (x, y) on the page layer,
 * with a name label 84 units lower. drawMusicButton reads the inherited flags and trades the
 * normal and pressed images while the track is audible. reDrawMusicButton swaps the button for a
 * fresh one after the state changes. Clicks call the layer's onMThunderBtnClicked.
 */
package com.seltenia.relax.music;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

/**
 *@Info ThunderMusic object
 */
public class ThunderMusic extends BaseMusic
{
	private PageLayer cpageLayer;
	private float cx,cy;
	private ThunderButton thunderButton;
	
	public ThunderMusic(PageLayer pageLayer,float x,float y)
	{
		mediaPlayer = MediaPlayer.create(activity, R.raw.thunder);
		cpageLayer = pageLayer;
		cx = x;
		cy = y;
		// Must come before drawLabel below, which uses the thunderButton created here; the label
		// sits 84 units lower.
		drawMusicButton();
		thunderButton.drawLabel(x,y-84,activity.getString(R.string.music_thunder));
	}
	
	public void reDrawMusicButton()
	{
		cpageLayer.removeChild(thunderButton.getButton(), true);
		drawMusicButton();
	}
	
	public void drawMusicButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			thunderButton = new ThunderButton("page_btn_thunder_p.png","page_btn_thunder_n.png",cpageLayer,cx,cy,"onMThunderBtnClicked");
		}
		else
		{
			thunderButton = new ThunderButton("page_btn_thunder_n.png","page_btn_thunder_p.png",cpageLayer,cx,cy,"onMThunderBtnClicked");
		}
	}
	
	public void shakeButton()
	{
		if(bIsPlaying && !bIsPaused)
		{
			// Nothing happens for a paused or stopped track.
			thunderButton.runShake();
		}
	}
	
	@Override
	public String getIcon()
	{
		return "icon_thunder.png";
	}
}
