/*
 * Walks the first-start help pages by swipes and checks that Begin fades to the activity's main
 * scene.
 */
package com.seltenia.relax;

import com.seltenia.relax.main.MainScene;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.transitions.ColorFadeTransition;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HelpTest extends AppTest {

	@Test
	public void swipingToLastPageAndBeginFadesToNewMainScene() throws Exception {
		start(false);
		// Begin appears only on the last help page.
		assertNull(button("onBeginClick"));
		swipe(400, 100);
		assertEquals(1, shown(DotPageIndicator.class).get(0).getSelectedIndex());
		swipe(400, 100);
		assertEquals(2, shown(DotPageIndicator.class).get(0).getSelectedIndex());
		swipe(400, 100);
		// A third left swipe stays on the last page, index 2.
		assertEquals(2, shown(DotPageIndicator.class).get(0).getSelectedIndex());
		swipe(100, 400);
		// Going back a page and forward again must still show Begin.
		swipe(400, 100);

		tap("onBeginClick");
		ColorFadeTransition fade = (ColorFadeTransition) scene();
		assertEquals(1f, fade.getDuration(), 0);
		// A colour sum of zero means the fade goes through black.
		assertEquals(0, fade.getColor().r + fade.getColor().g + fade.getColor().b);
		// One second lets the fade finish, leaving the new main scene running.
		idle(1);
		assertTrue(scene() instanceof MainScene);
		assertSame(activity.mainScene, scene());
	}
}
