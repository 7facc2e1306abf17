/*
 * Checks the main scene as it first shows: how long the logo stays, the number and labels of sound
 * buttons on each page, the bottom bar buttons and the slider's start value.
 */
package com.seltenia.relax;

import com.seltenia.relax.page.Page0Layer;
import com.seltenia.relax.page.Page1Layer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Slider;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainSceneTest extends AppTest {

	@Test
	public void showsLogoThenTwoPagesOfLabelledSoundsBarSliderAndToggle() throws Exception {
		start(true);
		Sprite logo = sprite("begin_flash_logo.jpg");
		assertTrue(logo.isVisible());
		// Between 2.9 and 3.1 seconds in, the logo must hide.
		idle(2.9);
		assertTrue(logo.isVisible());
		idle(0.2);
		assertFalse(logo.isVisible());

		// soundButtons counts only buttons that are direct children of the page.
		assertEquals(16, soundButtons(shown(Page0Layer.class).get(0)).size());
		assertEquals("Rain", label(button("onMRainBtnClicked")));
		assertEquals("Autumn", label(button("onMAutumnBtnClicked")));
		swipe(400, 100);
		assertEquals(7, soundButtons(shown(Page1Layer.class).get(0)).size());
		// UFO is still locked, so its button carries the download selector.
		assertEquals("UFO", label(button("onMUFODLBtnClicked")));

		assertNotNull(button("onSoundsClick"));
		assertNotNull(button("onTimeClick"));
		assertNotNull(button("onSettingClick"));
		assertNotNull(button("onPauseClick"));
		assertEquals(50f, shown(Slider.class).get(0).getValue(), 0);
	}

	private static List<Button> soundButtons(Node page) {
		List<Button> buttons = new ArrayList<Button>();
		for (Node child : page.getChildren()) {
			if (child instanceof Button) {
				buttons.add((Button) child);
			}
		}
		return buttons;
	}

	/**
	 * The label centred 84 below the button's position.
	 */
	static String label(Button button) {
		float x = button.getPositionX();
		// Example: a button at 100,600 matches a label at exactly 100,516; both coordinates must
		// be equal as floats.
		float y = button.getPositionY() - 84;
		for (Node child : button.getParent().getChildren()) {
			if (child instanceof Label && child.getPositionX() == x && child.getPositionY() == y) {
				return ((Label) child).getText();
			}
		}
		return null;
	}
}
