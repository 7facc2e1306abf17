package com.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the social network's sign-in and invite-friends request, which need an account and
 * a network. Signing in always opens a session here. A request shows a plain dialog; it reaches
 * only the friends that a test picked with pickFriends, and none otherwise, as if the user
 * cancelled.
 */
public class Session {

	public interface StatusCallback {
		public void call(Session session);
	}

	public interface RequestCallback {
		public void onComplete(List<String> to);
	}

	private static Session activeSession;
	private static List<String> picked = new ArrayList<String>();
	private boolean opened;

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * Opens at once without any sign-in screen and always reports an opened session.
	 */
	public static void openActiveSession(Activity activity, StatusCallback callback) {
		activeSession = new Session();
		activeSession.opened = true;
		callback.call(activeSession);
	}

	public boolean isOpened() {
		return opened;
	}

	public void sendRequest(Activity activity, String message, final RequestCallback callback) {
		new AlertDialog.Builder(activity).setTitle("Invite friends").setMessage(message).setPositiveButton("Send", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<String> to = picked;
				picked = new ArrayList<String>();
				callback.onComplete(to);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.onComplete(new ArrayList<String>());
			}
		}).show();
	}

	/**
	 * The friends the user picks in the next request; only a test calls this.
	 */
	public static void pickFriends(String... ids) {
		picked = new ArrayList<String>(Arrays.asList(ids));
	}
}
