/*
 * Builds the third help page, holding only a localized help image at half the window width and 400
 * units up. Unlike the first page, it extends Layer rather than PageLayer.
 */
package com.seltenia.relax.page;

import com.seltenia.relax.main.BaseLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class HelpPage2Layer extends Layer
{
	public HelpPage2Layer()
	{
		WYSize s = Director.getInstance().getWindowSize();
		Sprite help_bg = Sprite.make((Texture2D) Texture2D.make(
				BaseLayer.getLocalLanguage("help_pic_three.png"))
				.autoRelease());
		help_bg.setPosition(s.width / 2, 400f);
		this.addChild(help_bg);
	}
}
