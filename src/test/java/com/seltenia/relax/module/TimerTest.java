/*
 * Checks the sleep timer on the time screen. Rain is started first, then a number of minutes is
 * entered in the dialog. Valid minutes turn the switch on, show the number and pause all sounds
 * when they pass. Empty or non-digit input shows an error and leaves the timer off. Each new entry
 * or switch-off must cancel the previous TimeComputer's Timer. enter fills R.id.timeoffet in the
 * showing dialog and presses its positive button.
 */
package com.seltenia.relax.module;

import android.content.DialogInterface;
import android.widget.EditText;

import com.seltenia.relax.AppTest;
import com.seltenia.relax.R;
import com.seltenia.relax.main.TimeControlLayer;
import com.seltenia.relax.page.Page0Layer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;

import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimerTest extends AppTest {

	private Page0Layer page;

	private void openTimeScreen() throws Exception {
		start(true);
		page = shown(Page0Layer.class).get(0);
		tap("onMRainBtnClicked");
		go("onTimeClick");
	}

	private void enter(String minutes) {
		((EditText) dialog().findViewById(R.id.timeoffet)).setText(minutes);
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	private static String switchImage() {
		return ((Sprite) button("onTimeOffClick").getNormal()).getTexture().getName();
	}

	private static boolean labelShows(String text) {
		// Matches only a label at 100,540 so another label showing the same digits does not count.
		return shown(Label.class).stream().anyMatch(label -> label.getText().equals(text) && label.getPositionX() == 100 && label.getPositionY() == 540);
	}

	@Test
	public void minutesEnteredPauseAllSoundsWhenTheyPass() throws Exception {
		openTimeScreen();
		tap("onTimeOffClick");
		assertEquals(activity.getString(R.string.set_play_time), shadowOf(dialog()).getTitle());
		enter("1");
		assertTrue(labelShows("1"));
		assertEquals("time_btn_on.png", switchImage());
		// With a one-minute timer, rain must still play at 50 s and be paused by 61 s, bounding
		// when the timer fires.
		Thread.sleep(50000);
		assertTrue(page.rainMusic.getMediaPlayer().isPlaying());
		Thread.sleep(11000);
		assertFalse(page.rainMusic.getMediaPlayer().isPlaying());
	}

	@Test
	public void emptyOrNonDigitsShowErrorAndCancelTurnOff() throws Exception {
		openTimeScreen();
		for (String minutes : new String[] { "", "1a" }) {
			tap("onTimeOffClick");
			enter(minutes);
			assertEquals(activity.getString(R.string.only_num), message());
			// The positive button here dismisses the error message, and then the switch, flag and
			// 60-minute label must be unchanged.
			answer(DialogInterface.BUTTON_POSITIVE);
			assertFalse(TimeControlLayer.TimeOffFlag);
			assertEquals("time_btn_off.png", switchImage());
			assertTrue(labelShows("60"));
		}
		tap("onTimeOffClick");
		// Cancelling the minutes dialog also leaves the timer off.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(TimeControlLayer.TimeOffFlag);
		assertEquals("time_btn_off.png", switchImage());
	}

	private static void assertStopped(TimeComputer computer) {
		// java.util.Timer throws IllegalStateException from schedule once it has been cancelled,
		// so this proves the computer's timer was stopped.
		assertThrows(IllegalStateException.class, () -> computer.timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1));
	}

	@Test
	public void labelReopensDialogWhileOnAndSwitchingOffStopsTimer() throws Exception {
		openTimeScreen();
		// While the timer is off, tapping the label at 100,540 opens no dialog.
		tap(100, 540);
		assertNull(dialog());
		tap("onTimeOffClick");
		enter("45");
		TimeComputer first = activity.tc;
		tap(100, 540);
		assertNotNull(dialog().findViewById(R.id.timeoffet));
		enter("45");
		// Entering minutes again replaces activity.tc, and the first computer's timer must have
		// been cancelled.
		assertStopped(first);
		TimeComputer timer = activity.tc;
		tap("onTimeOffClick");
		// Switching off keeps the same TimeComputer but cancels its timer.
		assertSame(timer, activity.tc);
		assertEquals("time_btn_off.png", switchImage());
		assertStopped(timer);
	}
}
