/*
 * Passes R.string.music_rain to BaseButton, which measures that name to place the download icon.
 */
package com.seltenia.relax.music;

import com.seltenia.relax.R;
import com.seltenia.relax.page.PageLayer;

public class RainButton extends BaseButton
{
	public RainButton(String source_normal,String source_pressed,PageLayer pageLayer,float x,float y,String fun)
	{
		super(source_normal,source_pressed,pageLayer,x,y,fun,R.string.music_rain);
	}
}
