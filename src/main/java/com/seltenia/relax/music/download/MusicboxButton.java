/*
 * Button that passes all its arguments to BaseButton, adding R.string.music_musicbox as the last
 * one.
 */
package com.seltenia.relax.music.download;

import com.seltenia.relax.R;
import com.seltenia.relax.music.BaseButton;
import com.seltenia.relax.page.PageLayer;

public class MusicboxButton extends BaseButton {
	public MusicboxButton(String normalResId, String selectedResId,
			PageLayer cpageLayer, float x, float y, String fun) {
		super(normalResId, selectedResId, cpageLayer, x, y, fun, R.string.music_musicbox);
		
	}
}
