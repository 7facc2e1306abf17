/*
 * Turns each broadcast it gets into a start of the AlarmAlert activity.
 */
package com.seltenia.relax.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that the time screen sets and opens AlarmAlert.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alert = new Intent(context, AlarmAlert.class);
		// A receiver's context is not an activity, so startActivity needs NEW_TASK or Android
		// throws.
		alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alert);
	}
}
