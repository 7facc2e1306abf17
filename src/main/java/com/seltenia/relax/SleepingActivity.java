/*
 * Hosts the app's scenes and the Android dialogs they ask for. These are the exit prompt, the
 * alarm time picker, the play-time entry, the music download and invite prompts, and the missing
 * SD card notice. Each dialog is built inside runOnUiThread, because Android dialogs must be shown
 * from the UI thread. The alarm is a single AlarmManager broadcast to AlarmReceiver, built the
 * same way in showTimePickerDialog and stopAlarm so that stopAlarm cancels what the picker set.
 * The dialog callbacks read fields such as calendar, timeOffSet, tc, thisTimeControlLayer and
 * currentDownloadMusic after the method that stored them has returned.
 */
package com.seltenia.relax;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.seltenia.relax.alarm.AlarmReceiver;
import com.seltenia.relax.main.HelpScene;
import com.seltenia.relax.main.MainScene;
import com.seltenia.relax.main.TimeControlLayer;
import com.seltenia.relax.module.DownLoadMusic;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.module.TimeComputer;
import com.seltenia.relax.music.download.MusicDownloadInterface;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.util.Calendar;
import java.util.regex.Pattern;

public class SleepingActivity extends AbstractActivity {
	public static int currentPoints = 0;

	/**
	 * The music that the last download or share dialog was opened for. Dialog buttons read it when
	 * pressed, so opening another dialog before pressing changes which music they act on.
	 */
	private MusicDownloadInterface currentDownloadMusic;

	public HelpScene helpScene;

	public MainScene mainScene;

	public TimeComputer tc;

	public TimeControlLayer thisTimeControlLayer;

	public MusicDownloadInterface getCurrentDownloadMusic() {
		return currentDownloadMusic;
	}

	/**
	 * Shared with the time picker. Its hour and minute seed the dialog, and onTimeSet overwrites
	 * it with the alarm's trigger time, so the next picker opens at the last alarm time.
	 */
	Calendar calendar = Calendar.getInstance();

	/**
	 * Alarm time text, as hour:minute, for the time layer. A pick in showTimePickerDialog replaces
	 * it.
	 */
	public String alarmSet;

	/**
	 * Play time in minutes, as a digit string. beginTimer parses it, and setTimeOff replaces it
	 * only with an entry of one to nine digits.
	 */
	public String timeOffSet;

	public SleepingActivity() {
		// The first time picker opens at this construction time.
		calendar.setTimeInMillis(System.currentTimeMillis());

		alarmSet = "8:08";
		timeOffSet = "60";
	}

	@Override
	protected void createScene() {
		// When FileOp.checkSleepingData returns true for this file, the help scene comes first and
		// /sdcard/sleeping is made if a card is present. Otherwise the main scene is shown
		// directly.
		if (FileOp.checkSleepingData("/data/data/com.seltenia.relax/files/sleeping.dat")) {
			helpScene = new HelpScene(this);
			mScene = helpScene;
			if (FileOp.checkSdcard()) {
				FileOp.WriteDir("/sdcard/sleeping");
			}else {
				showNoSdcardDialog();
			}
		} else {
			mainScene = new MainScene(this);
			mScene = mainScene;
		}
		// mainScene is assigned only in the else branch, so on the help path the listener gets
		// mainScene as it stands, which is null on a newly made activity.
		myPhoneStateListener.setThisMainScene(mainScene);
	}


	/**
	 * No just closes the prompt. Yes pauses all playback through the main layer, when a main scene
	 * exists, and then finishes the activity.
	 */
	public void showExitConfirm() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(SleepingActivity.this).setMessage(R.string.exit_confirm).setNegativeButton(R.string.no, null).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mainScene != null){
							mainScene.mainLayer.allPagePause();
						}
						finish();
					}
				}).show();
			}
		});
	}

	/**
	 * The layer is stored so onTimeSet can update its label after the dialog returns. The picker
	 * uses the 24-hour view and starts at calendar's hour and minute.
	 */
	public void showTimePickerDialog(final TimeControlLayer timeControlLayer) {
		thisTimeControlLayer = timeControlLayer;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new TimePickerDialog(Director.getInstance().getContext(), new TimePickerDialog.OnTimeSetListener() {

					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// Only hour, minute, second and millisecond are changed, so the date stays
						// today's, unless that time has passed: then the alarm is for tomorrow.
						calendar.setTimeInMillis(System.currentTimeMillis());

						calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						calendar.set(Calendar.MINUTE, minute);
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						// Picking 07:00 at 22:30 lands before now, so the alarm moves to 07:00
						// tomorrow. Because the test is <=, picking the current minute also moves
						// the alarm a day ahead.
						if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
							calendar.add(Calendar.DAY_OF_MONTH, 1);
						}

						// Request code 0 and an intent for the same receiver as in stopAlarm give
						// a matching PendingIntent. So stopAlarm cancels this alarm, and a later
						// pick replaces it instead of adding a second.
						Intent intent = new Intent(SleepingActivity.this, AlarmReceiver.class);
						PendingIntent pendingIntent = PendingIntent.getBroadcast(SleepingActivity.this, 0, intent, 0);
						AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
						// RTC_WAKEUP counts in wall-clock time and wakes the device to deliver the
						// broadcast.
						am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
						// Zero-padded 24-hour text: hour 7 and minute 5 give "07:05".
						alarmSet = new StringBuilder().append(format(hourOfDay)).append(":").append(format(minute)).toString();
						thisTimeControlLayer.reSetAlarmTime(alarmSet);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
			}
		});
	}


	/**
	 * Pads a one-digit value with a leading zero: 5 becomes "05", and 12 stays "12".
	 */
	private String format(int x) {
		String s = "" + x;

		if (s.length() == 1)
			s = "0" + s;

		return s;
	}

	/**
	 * Cancels the pending alarm broadcast. AlarmManager does nothing if no matching alarm is set.
	 */
	public void stopAlarm() {
		Intent intent = new Intent(this, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(pendingIntent);
	}

	/**
	 * The dialogs cannot be cancelled, so one of their buttons always runs. Every path other than a
	 * valid entry clears TimeOffFlag and redraws the button. A running timer stops first.
	 */
	public void setTimeOff(final TimeControlLayer timeControlLayer) {
		// The layer is kept for the dialog callbacks. Because the old timer stops before the
		// dialog opens, choosing Cancel leaves no timer running.
		thisTimeControlLayer = timeControlLayer;
		if (tc != null) {
			tc.stopTimer();
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater factory = LayoutInflater.from(SleepingActivity.this);
				// The text field timeoffet lives in this inflated view, so the OK handler looks it
				// up there.
				final View DialogView = factory.inflate(R.layout.set_timeoff, null);
				AlertDialog dlg = new AlertDialog.Builder(SleepingActivity.this).setTitle(getString(R.string.set_play_time)).setView(DialogView).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							EditText editText = (EditText) DialogView.findViewById(R.id.timeoffet);
							String temp = editText.getText().toString();
							// One to nine digits, so the minutes fit an int. Signs and spaces are
							// rejected.
							Pattern pattern = Pattern.compile("[0-9]{1,9}");
							// A valid entry updates the layer's play-time text and starts a new
							// timer from it. TimeOffFlag and the button are left as they are.
							if (pattern.matcher(temp).matches() && ("").equals(temp) == false) {
								timeOffSet = editText.getText().toString();
								thisTimeControlLayer.reSetTimeOff(timeOffSet);
								beginTimer();
							}else{
								// The error notice opens after the entry dialog has closed. Its OK
								// resets the button the same way Cancel does, so the user reopens
								// the dialog to try again.
								AlertDialog errordialog = new AlertDialog.Builder(SleepingActivity.this).setTitle(getString(R.string.error)).setMessage(getString(R.string.only_num)).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										TimeControlLayer.TimeOffFlag = false;
										thisTimeControlLayer.reWriteTimeOffButton();
									}
								}).create();
								errordialog.show();
							}
						}
					}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							TimeControlLayer.TimeOffFlag = false;
							thisTimeControlLayer.reWriteTimeOffButton();
						}
					}).create();
				dlg.show();
			}
		});
	}

	/**
	 * Each call replaces tc with a new TimeComputer. timeOffSet holds at most nine digits, so
	 * parseInt takes it.
	 */
	private void beginTimer(){
			tc = new TimeComputer(this);
			// For example, "90" starts a 90-minute timer.
			int minutes = Integer.parseInt(timeOffSet);
			tc.beginTimer(minutes);
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	/**
	 * Without an SD card, only the error notice appears. With a card, the prompt offers the
	 * exchange button, and closing the prompt any other way starts no download.
	 */
	public void showDownloadMusicDialog(MusicDownloadInterface value) {
		currentDownloadMusic = value;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (FileOp.checkSdcard()) {
					AlertDialog dlg = new AlertDialog.Builder(SleepingActivity.this).setTitle(getString(R.string.redeem_music)).setMessage(getString(R.string.exchange)).setPositiveButton(getString(R.string.exchange_music), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// The download runs off the UI thread. DownLoadMusic reports a failure
							// to the music, which draws its download button again.
							new Thread() {

								public void run() {
									try {
										DownLoadMusic downLoadMusic = new DownLoadMusic(currentDownloadMusic);
										downLoadMusic.down_file();
									}
									catch (IOException e) {
										// An IOException that escapes down_file is only printed to
										// standard error.
										e.printStackTrace();
									}
								}
							}.start();
						}
					}).create();
					dlg.show();
				}else{
					showNoSdcardDialog();
				}
			}
		});

	}

	/**
	 * The message shows the invite count, read as SHARE_NUM from the SP preferences, with 0 when
	 * it is absent. The button sets onclickInvite and then opens the request dialog for the stored
	 * music.
	 */
	public void showShareMusicDialog(MusicDownloadInterface value) {
		currentDownloadMusic = value;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dlg = new AlertDialog.Builder(SleepingActivity.this).setTitle("Invite your friends and get music").setMessage("Successfully invited ten friends , you can get this music. You have now successfully invited "+ Director.getInstance().getContext().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("SHARE_NUM", 0) +".").setPositiveButton("Started to invite", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						onclickInvite=true;
						sendRequestDialog(currentDownloadMusic);
												
					}
				}).create();
				dlg.show();
			}
		});

	}
	
	/**
	 * A notice only: its OK button just dismisses the dialog.
	 */
	public void showNoSdcardDialog(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog errordialog = new AlertDialog.Builder(SleepingActivity.this).setTitle(getString(R.string.error)).setMessage(getString(R.string.sdcard_note)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
				errordialog.show();
			}
		});
	}
	
}
