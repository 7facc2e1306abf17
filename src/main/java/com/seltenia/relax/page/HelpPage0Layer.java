/*
 * Builds the first help page, holding one help image whose file name is passed through
 * BaseLayer.getLocalLanguage. The image is placed at half the window width and 432 units up.
 */
package com.seltenia.relax.page;

import com.seltenia.relax.main.BaseLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class HelpPage0Layer extends PageLayer
{
	public HelpPage0Layer()
	{
		WYSize s = Director.getInstance().getWindowSize();
		Sprite help_bg = Sprite.make((Texture2D) Texture2D.make(
				BaseLayer.getLocalLanguage("help_pic_one.png")).autoRelease());
		help_bg.setPosition(s.width / 2, 432f);
		this.addChild(help_bg);
	}
}
