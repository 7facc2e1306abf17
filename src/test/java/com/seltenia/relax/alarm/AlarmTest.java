/*
 * Checks the wake-up alarm from the time screen. A picked time must schedule one RTC_WAKEUP alarm
 * for the next occurrence of that time, and picking again must replace the alarm. Turning the
 * alarm off cancels it and stops the label from opening the picker. The broadcast must start the
 * alert screen even after the app's activity is destroyed. pick drives the latest time-picker
 * dialog, and assertNext checks a scheduled trigger against the moment the pick began.
 */
package com.seltenia.relax.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.seltenia.relax.AppTest;
import com.seltenia.relax.R;
import com.wiyun.engine.nodes.Label;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmTest extends AppTest {

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	private static void pick(int hour, int minute) {
		// Assumes the latest dialog is the time picker; anything else fails the cast.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	/**
	 * The alarm is due at the picked hour and minute within the next day.
	 */
	private void assertNext(long picked, ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, at.get(Calendar.MINUTE));
		// Both fields are non-negative, so a zero sum means the trigger is exactly on the minute.
		assertEquals(0, at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND));
		// The trigger must come after the pick and at most one day later. For example, picking
		// 07:05 at 08:00 must give 07:05 the next day, 23 h 5 min ahead.
		assertTrue(alarm.getTriggerAtMs() > picked && alarm.getTriggerAtMs() <= picked + 86400000L);
	}

	@Test
	public void pickedTimeSetsNextWakeupAlarmAndSwitchOffCancels() throws Exception {
		start(true);
		go("onTimeClick");
		tap("onAlarmOffClick");
		// Taken before pick so that a trigger of today's 07:05 that has already passed would fail
		// the lower bound.
		long picked = System.currentTimeMillis();
		pick(7, 5);
		assertTrue(shown(Label.class).stream().anyMatch(label -> label.getText().equals("07:05")));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertNext(picked, alarm, 7, 5);
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals(0, shadowOf(alarm.operation).getRequestCode());

		// The point 110,430 is the alarm time label; tapping it while the alarm is on reopens the
		// picker.
		tap(110, 430);
		pick(12, 30);
		assertTrue(shown(Label.class).stream().anyMatch(label -> label.getText().equals("12:30")));
		// Only one alarm is scheduled after the second pick, so the new time replaced the first
		// alarm rather than adding one.
		assertEquals(1, alarms().getScheduledAlarms().size());

		Calendar now = Calendar.getInstance();
		tap(110, 430);
		// Picking the current hour and minute gives a time at the start of this minute, already
		// before now, so the alarm must fall a day later. For example, at 14:20:30 a pick of 14:20
		// must trigger at 14:20 tomorrow.
		pick(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		assertNext(now.getTimeInMillis(), alarms().getNextScheduledAlarm(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

		tap("onAlarmOffClick");
		assertNull(alarms().peekNextScheduledAlarm());
		Object picker = ShadowDialog.getLatestDialog();
		tap(110, 430);
		// With the alarm off, tapping the label opens no new dialog, so the latest dialog is still
		// the old picker.
		assertSame(picker, ShadowDialog.getLatestDialog());
	}

	@Test
	public void alarmBroadcastOpensAlertLoopingUntilTurnedOffAfterTheAppClosed() throws Exception {
		start(true);
		go("onTimeClick");
		tap("onAlarmOffClick");
		pick(6, 0);
		PendingIntent operation = alarms().getNextScheduledAlarm().operation;
		// The activity is paused, stopped and destroyed before the broadcast, so the receiver must
		// start the alert without it.
		app.pause().stop().destroy();
		operation.send();
		idle(0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), started.getComponent().getClassName());
		// The start comes from the application context, outside any activity task, so the intent
		// must carry FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, started).setup().get();
		assertTrue(alert.alarmMusic.getMediaPlayer().isPlaying());
		assertTrue(alert.alarmMusic.getMediaPlayer().isLooping());
		assertEquals(activity.getString(R.string.time_to), shadowOf(dialog()).getTitle());
		assertEquals(activity.getString(R.string.have_to_time), message());
		assertEquals(activity.getString(R.string.trun_off), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Back must not dismiss the alert or stop the sound; only the positive button turns it
		// off.
		dialog().onBackPressed();
		assertTrue(dialog().isShowing());
		assertTrue(alert.alarmMusic.getMediaPlayer().isPlaying());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(alert.alarmMusic.getMediaPlayer().isPlaying());
		assertTrue(alert.isFinishing());
	}
}
