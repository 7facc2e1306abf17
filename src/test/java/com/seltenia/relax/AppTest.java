/*
 * Base for the app's Robolectric tests. Each test starts SleepingActivity through an
 * ActivityController, finds engine nodes by walking the visible children of the running scene, and
 * acts through touches on the content view's first child, back key events and the latest alert
 * dialog. host resets state that would outlive a test: the static switch flags of TimeControlLayer
 * and the data file that start(true) writes. Helpers that change state idle the main looper
 * afterwards, so posted work runs before the next assertion.
 */
package com.seltenia.relax;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.seltenia.relax.main.TimeControlLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its user does and drives it through the engine view's touches and keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class AppTest {
	/**
	 * start(true) writes this file before launch; start(false) leaves it absent so the app begins
	 * on its help pages.
	 */
	static final File DEVICE_DATA = new File("/data/data/com.seltenia.relax/files/sleeping.dat");

	protected ActivityController<SleepingActivity> app;

	protected SleepingActivity activity;

	@Before
	public void host() {
		// Every media source reports 60 seconds and no prepare delay, so players built from raw
		// resources or from card files can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Downloads see a mounted card unless a test changes the state after start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Static flags would otherwise carry over from one test to the next.
		TimeControlLayer.TimeOffFlag = false;
		TimeControlLayer.AlarmOffFlag = false;
		// Deleted both here and after each test, so a file left by an aborted run can't change how
		// start(false) begins.
		DEVICE_DATA.delete();
	}

	@After
	public void removeDeviceData() {
		DEVICE_DATA.delete();
	}

	/**
	 * With main, sleeping.dat is already at the path the app checks, as after a first start.
	 */
	protected SleepingActivity start(boolean main) throws IOException {
		if (main) {
			DEVICE_DATA.getParentFile().mkdirs();
			Files.writeString(DEVICE_DATA.toPath(), "0");
		}
		// setup takes the activity through creation to resumed, which attaches the Director and
		// sets the GL view.
		app = Robolectric.buildActivity(SleepingActivity.class).setup();
		activity = app.get();
		// Runs the tasks already due without moving the clock.
		idle(0);
		return activity;
	}

	protected static void idle(double seconds) {
		// Example: idle(1.5) advances 1500 ms; anything under one millisecond is cut off.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	protected static <T> List<T> shown(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The search starts at the running scene, so during a transition it walks the transition's
		// tree.
		collect(scene(), type, found);
		return found;
	}

	private static <T> void collect(Node node, Class<T> type, List<T> found) {
		if (type.isInstance(node)) {
			found.add(type.cast(node));
		}
		for (Node child : node.getShownChildren()) {
			// A hidden node is skipped with all its children, so nodes on a hidden page aren't
			// found even if they are visible themselves.
			if (child.isVisible()) {
				collect(child, type, found);
			}
		}
	}

	protected static Sprite sprite(String texture) {
		for (Sprite sprite : shown(Sprite.class)) {
			// The texture name must match exactly; the first match in depth-first order is
			// returned.
			if (sprite.getTexture().getName().equals(texture)) {
				return sprite;
			}
		}
		return null;
	}

	protected static Button button(String selector) {
		for (Button button : shown(Button.class)) {
			// The selector is the callback name given to Button.make, for example
			// "onTimeOffClick".
			if (button.getSelector().equals(selector)) {
				return button;
			}
		}
		return null;
	}

	protected void touch(int action, float x, float y) {
		// Engine y grows upward and the screen is 800 high under the config qualifiers, so engine
		// y 544 becomes screen y 256.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, 800 - y, 0);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	protected void tap(float x, float y) {
		// Down then up at one point is a tap; idle runs any scene change the button posted.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0);
	}

	protected void tap(String selector) {
		Button button = button(selector);
		assertNotNull(selector, button);
		WYPoint corner = button.getWorldBottomLeft();
		// Example: a 60 by 40 button whose world bottom-left is 340,524 is tapped at 370,544.
		tap(corner.x + button.getWidth() / 2, corner.y + button.getHeight() / 2);
	}

	/**
	 * Taps, then lets a transition's second pass.
	 */
	protected void go(String selector) {
		tap(selector);
		// One second matches the one-second fades the scenes use.
		idle(1);
	}

	protected void swipe(float fromX, float toX) {
		// Only x changes, along the middle of the 800-high screen.
		touch(MotionEvent.ACTION_DOWN, fromX, 400);
		touch(MotionEvent.ACTION_UP, toX, 400);
		idle(0);
	}

	protected void back() {
		// Both down and up are sent, as a real key press delivers them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	protected static AlertDialog dialog() {
		// This is the latest dialog shown, which may be an old one if no new dialog appeared.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static CharSequence message() {
		return shadowOf(dialog()).getMessage();
	}

	protected static void answer(int which) {
		// The idle lets work posted by the click listener run before the test goes on.
		dialog().getButton(which).performClick();
		idle(0);
	}
}
