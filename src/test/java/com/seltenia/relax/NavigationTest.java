/*
 * Checks navigation by back key and bottom bar. Back shows the exit confirm; no leaves the sound
 * playing, and yes finishes the activity and stops it. The bar moves between time, settings, about
 * and share scenes, and Sounds always returns to the same main scene object, however many scenes
 * were replaced on the way.
 */
package com.seltenia.relax;

import android.content.DialogInterface;

import com.seltenia.relax.main.AboutUsScene;
import com.seltenia.relax.main.HelpScene;
import com.seltenia.relax.main.MainScene;
import com.seltenia.relax.main.SettingScene;
import com.seltenia.relax.main.ShareScene;
import com.seltenia.relax.main.TimeControlScene;
import com.seltenia.relax.page.Page0Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.ColorFadeTransition;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NavigationTest extends AppTest {

	@Test
	public void backAsksToExitNoStaysYesPausesAndFinishes() throws Exception {
		start(true);
		Page0Layer page = shown(Page0Layer.class).get(0);
		// A sound is started so the test can show that answering no leaves it playing.
		tap("onMCaveBtnClicked");
		back();
		assertEquals(activity.getString(R.string.exit_confirm), message());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertTrue(page.caveMusic.getMediaPlayer().isPlaying());

		// Back on the time scene must ask the same question.
		go("onTimeClick");
		back();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Finishing also stops the sound that was playing.
		assertFalse(page.caveMusic.getMediaPlayer().isPlaying());
	}

	@Test
	public void backOnHelpAsksToExit() throws Exception {
		start(false);
		back();
		// Back on help only shows the dialog; the help scene keeps running.
		assertTrue(scene() instanceof HelpScene);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bottomBarMovesBetweenScenesAndSoundsReturnsToMain() throws Exception {
		start(true);
		Scene main = scene();
		tap("onTimeClick");
		// Right after the tap the running scene is still the one-second fade.
		assertEquals(1f, ((ColorFadeTransition) scene()).getDuration(), 0);
		idle(1);
		assertTrue(scene() instanceof TimeControlScene);
		go("onSettingClick");
		assertTrue(scene() instanceof SettingScene);
		go("onAboutClick");
		assertTrue(scene() instanceof AboutUsScene);
		go("onTimeClick");
		go("onSettingClick");
		go("onShareClick");
		assertTrue(scene() instanceof ShareScene);
		go("onTimeClick");
		go("onSoundsClick");
		// assertSame shows the stack pops back to the original main scene, not a rebuilt one.
		assertSame(main, scene());

		// From settings, one Sounds tap also returns to main.
		go("onSettingClick");
		go("onSoundsClick");
		assertSame(main, scene());
		go("onSettingClick");
		go("onShareClick");
		go("onSettingClick");
		go("onAboutClick");
		go("onSettingClick");
		go("onShareClick");
		go("onSoundsClick");
		// A long chain of replacements still leaves a single pop back to main.
		assertSame(main, scene());
	}
}
