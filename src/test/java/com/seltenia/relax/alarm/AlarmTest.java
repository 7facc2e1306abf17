package com.seltenia.relax.alarm;

import android.app.AlarmManager;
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
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	@Test
	public void pickedTimeSetsTodaysWakeupAlarmAndSwitchOffCancels() throws Exception {
		start(true);
		go("onTimeClick");
		tap("onAlarmOffClick");
		pick(7, 5);
		assertTrue(shown(Label.class).stream().anyMatch(label -> label.getText().equals("07:05")));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 7);
		today.set(Calendar.MINUTE, 5);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		assertEquals(today.getTimeInMillis(), alarm.getTriggerAtMs());
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals(0, shadowOf(alarm.operation).getRequestCode());

		tap(110, 430);
		pick(12, 30);
		assertTrue(shown(Label.class).stream().anyMatch(label -> label.getText().equals("12:30")));
		assertEquals(1, alarms().getScheduledAlarms().size());

		tap("onAlarmOffClick");
		assertNull(alarms().peekNextScheduledAlarm());
		Object picker = ShadowDialog.getLatestDialog();
		tap(110, 430);
		assertSame(picker, ShadowDialog.getLatestDialog());
	}

	@Test
	public void alarmBroadcastOpensAlertLoopingUntilTurnedOff() throws Exception {
		start(true);
		go("onTimeClick");
		tap("onAlarmOffClick");
		pick(6, 0);
		alarms().getNextScheduledAlarm().operation.send();
		idle(0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, started).setup().get();
		assertTrue(alert.alarmMusic.getMediaPlayer().isPlaying());
		assertTrue(alert.alarmMusic.getMediaPlayer().isLooping());
		assertEquals(activity.getString(R.string.time_to), shadowOf(dialog()).getTitle());
		assertEquals(activity.getString(R.string.have_to_time), message());
		assertEquals(activity.getString(R.string.trun_off), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(alert.alarmMusic.getMediaPlayer().isPlaying());
		assertTrue(alert.isFinishing());
	}
}
