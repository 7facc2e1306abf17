/*
 * Tibet button: passes every argument unchanged to BaseButton, together with the tibet title
 * string resource.
 */
package com.seltenia.relax.music.download;

import com.seltenia.relax.R;
import com.seltenia.relax.music.BaseButton;
import com.seltenia.relax.page.PageLayer;

public class TibetButton extends BaseButton {

	public TibetButton(String picOnPath, String picOffPath, PageLayer layer,
			float x, float y, String funName) {
		super(picOnPath, picOffPath, layer, x, y, funName, R.string.music_tibet);
	}

}
