/*
 * Gives BaseButton the music_campfire string resource along with the caller's images, page layer,
 * centre point and handler name.
 */
package com.seltenia.relax.music.download;

import com.seltenia.relax.R;
import com.seltenia.relax.music.BaseButton;
import com.seltenia.relax.page.PageLayer;

public class CampfireButton extends BaseButton {

    public CampfireButton(String normalImagePath, String selectedImagePath,
            PageLayer pageLayer, float cx, float cy, String funstr) {
        super(normalImagePath, selectedImagePath, pageLayer, cx, cy, funstr, R.string.music_campfire);
    }
    
}
