/*
 * Gives every engine activity the same lifecycle. onCreate attaches the Director, registers a
 * call-state listener and sets a GL surface view whose first size change builds and runs the
 * scene. onPause and onResume forward to the Director, and onDestroy ends it before the subclass's
 * onSurfaceDestroyed. sendRequestDialog adds the number of friends a request reaches to a count
 * kept in the "SP" preferences. onclickInvite is the flag that the caller, the sign-in callback
 * and the request share.
 */
package com.seltenia.relax;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.facebook.Session;
import com.seltenia.relax.main.ShareScene;
import com.seltenia.relax.module.MyPhoneStateListener;
import com.seltenia.relax.music.download.MusicDownloadInterface;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;

import java.util.List;

/**
 * Hosts the engine: its view, the Director and the call listener. Once the view has its size,
 * createScene makes mScene, which then runs.
 */
public abstract class AbstractActivity extends Activity {

	/**
	 * Null means no scene has been made yet; onSizeChanged relies on this so createScene runs once
	 * even if the view is resized again.
	 */
	protected Scene mScene;

	/**
	 * Kept in a field so the same instance stays registered with TelephonyManager for call-state
	 * changes.
	 */
	protected MyPhoneStateListener myPhoneStateListener;

	/**
	 * Set by callers before sendRequestDialog. The sign-in callback goes on to the request only
	 * while it is still true, and it is cleared just before a request is sent, so later session
	 * changes don't reopen the dialog.
	 */
	public boolean onclickInvite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Director.getInstance().attachContext(this);

		myPhoneStateListener = new MyPhoneStateListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		WYGLSurfaceView view = new WYGLSurfaceView(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				// A later size change finds mScene already set and only resizes the view.
				if (mScene == null) {
					createScene();
					// createScene must have assigned mScene, or runWithScene is handed null.
					Director.getInstance().runWithScene(mScene);
				}
			}
		};
		setContentView(view);
		view.requestFocus();
	}

	protected abstract void createScene();

	public abstract void onSurfaceDestroyed();

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		// The Director is ended before the subclass's onSurfaceDestroyed and before
		// super.onDestroy.
		Director.getInstance().end();
		onSurfaceDestroyed();
		super.onDestroy();
	}

	/**
	 * Signs in first when there is no session. Each friend the request reaches counts one more
	 * invite; from ten on, the music's button is unlocked.
	 */
	public void sendRequestDialog(final MusicDownloadInterface music) {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			// With no opened session this only starts sign-in and returns; the request itself is
			// sent by the recursive call once the session opens.
			Session.openActiveSession(this, new Session.StatusCallback() {
				@Override
				public void call(Session session) {
					// The status callback can run on every session change, so it proceeds only
					// when the session is open and the caller still wants an invite.
					if (session.isOpened() && onclickInvite) {
						sendRequestDialog(music);
					}
				}
			});
			return;
		}
		onclickInvite = false;
		session.sendRequest(this, getString(R.string.app_name), new Session.RequestCallback() {
			@Override
			public void onComplete(List<String> to) {
				SharedPreferences sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
				// Example: 3 stored and a request reaching 4 friends gives 7; a later request
				// reaching 3 gives 10 and unlocks.
				int count = sp.getInt("SHARE_NUM", 0) + to.size();
				// commit writes before returning, so the new total is stored before the unlock
				// check.
				sp.edit().putInt("SHARE_NUM", count).commit();
				// Any total from ten up unlocks, so every later completed request calls
				// reCreateDownloadButton again.
				if (count >= 10) {
					music.reCreateDownloadButton();
				}
			}
		});
	}

	/**
	 * Replaces the settings scene, so one pop still returns to the main scene.
	 */
	public void facebookShare() {
		// The cast needs this activity to be a SleepingActivity; any other subclass throws
		// ClassCastException here.
		Director.getInstance().replaceScene((TransitionScene) ColorFadeTransition.make(1.0f, new ShareScene((SleepingActivity) this), new WYColor3B(0, 0, 0)).autoRelease());
	}
}
