package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Stand-in for the feedback service's screen: one text field for the user's words.
 */
public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText text = new EditText(this);
		text.setHint("Feedback");
		setContentView(text);
	}
}
