/*
 * Runs no assertions. It boots the activity, lets a chosen amount of main-looper time pass, then
 * prints the running scene as an indented tree and the showing alert, if any, for a person to
 * read. Every media source is given a known duration so players can prepare and play. describe
 * walks the node tree depth first, one line per node.
 */
package com.seltenia.relax;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Slider;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts SleepingActivity under Robolectric on a 480x800 mdpi screen and prints what the running
 * scene shows, and the dialog that is open. -Dmounted=false starts it without external storage; -Dseconds=N lets N seconds pass
 * first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void start() {
		// Every data source is reported as 60 seconds long with no preparation delay, so any clip
		// the app loads can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowEnvironment.setExternalStorageState(Boolean.parseBoolean(System.getProperty("mounted", "true")) ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(SleepingActivity.class).setup();
		// idleFor runs every main-looper task due within the given seconds, including engine
		// actions and scene transitions; the default of 0 runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 0)));
		System.out.println(describe(Director.getInstance().getRunningScene(), ""));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf(dialog).getMessage());
		}
	}

	/**
	 * Builds one line per node with its class, type-specific detail, world bottom-left and size
	 * (rounded to whole numbers by %.0f), then recurses into shown children. Children are indented
	 * two more spaces, and invisible children are left out along with their whole subtree. For a
	 * Button the normal image must be a Sprite, or the cast throws. For example, a button might
	 * print "Button page_btn_rian_n.png -> onMRainBtnClicked at 100,700 size 80x80".
	 */
	static String describe(Node node, String indent) {
		WYPoint p = node.getWorldBottomLeft();
		StringBuilder out = new StringBuilder(indent + node.getClass().getSimpleName());
		if (node instanceof Sprite) {
			out.append(" " + ((Sprite) node).getTexture().getName());
		} else if (node instanceof Button) {
			out.append(" " + ((Sprite) ((Button) node).getNormal()).getTexture().getName() + " -> " + ((Button) node).getSelector());
		} else if (node instanceof Label) {
			out.append(" \"" + ((Label) node).getText() + "\"");
		} else if (node instanceof Slider) {
			out.append(" value " + ((Slider) node).getValue());
		} else if (node instanceof DotPageIndicator) {
			// The selected index counts from 0, so the first of three pages prints as "page 1 of
			// 3".
			out.append(" page " + (((DotPageIndicator) node).getSelectedIndex() + 1) + " of " + ((DotPageIndicator) node).getPages());
		} else if (node instanceof TransitionScene) {
			// A transition prints the scene it leads to, so output taken mid-transition still
			// shows where it is going.
			out.append(" to " + ((TransitionScene) node).getTarget().getClass().getSimpleName());
		}
		out.append(String.format(" at %.0f,%.0f size %.0fx%.0f%n", p.x, p.y, node.getWidth(), node.getHeight()));
		for (Node child : node.getShownChildren()) {
			if (child.isVisible()) {
				out.append(describe(child, indent + "  "));
			}
		}
		return out.toString();
	}
}
