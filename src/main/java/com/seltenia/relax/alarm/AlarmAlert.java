package com.seltenia.relax.alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.seltenia.relax.R;

public class AlarmAlert extends Activity{
	
	AlarmMusic alarmMusic;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        alarmMusic = new AlarmMusic(this);
        // The music starts before the dialog appears and stops only through the turn-off button,
        // so the dialog cannot be cancelled.
        alarmMusic.playMusic();
        
        new AlertDialog.Builder(AlarmAlert.this).setTitle(getString(R.string.time_to)).setMessage(getString(R.string.have_to_time)).setCancelable(false).setPositiveButton(getString(R.string.trun_off), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				   alarmMusic.stopMusic();
				   AlarmAlert.this.finish();
			}
		}).show();

	}
}
