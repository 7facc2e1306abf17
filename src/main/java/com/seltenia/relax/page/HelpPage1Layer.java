/*
 * Builds the second help page from two images. The tiled background uses a fixed file name, while
 * the help image on top goes through BaseLayer.getLocalLanguage and sits at half the window width,
 * 485 units up. The background is added first so that the help image is drawn over it.
 */
package com.seltenia.relax.page;

import com.seltenia.relax.main.BaseLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class HelpPage1Layer extends Layer
{
	public HelpPage1Layer()
	{

		WYSize s = Director.getInstance().getWindowSize();

		TiledSprite tiledSprite = TiledSprite.make((Texture2D) Texture2D
				.make("help_pic_bg_two.jpg").autoRelease());
		tiledSprite.setTileDirection(false, false);
		this.addChild(tiledSprite);
		// autoRelease is called on the tiled sprite here, after addChild, while the help image's
		// texture is released as soon as it is made.
		tiledSprite.autoRelease();

		Sprite help_bg = Sprite.make((Texture2D) Texture2D.make(
				BaseLayer.getLocalLanguage("help_pic_two.png")).autoRelease());
		help_bg.setPosition(s.width / 2, 485f);
		this.addChild(help_bg);
	}
}
