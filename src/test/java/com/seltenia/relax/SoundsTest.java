/*
 * Checks the sound pages end to end: tapping a sound button plays its clip in a loop, swaps the
 * button image and shows a small icon. It also covers the volume slider, pausing and resuming
 * everything, the swing of playing buttons and pausing during a ringing call. The helpers read
 * what the running scene shows. texture gives a button's normal image, icon finds the shown sprite
 * named icon_*, and drag presses the first slider at a percentage of its width. Sleeps and idle
 * calls let timed behaviour run before the checks.
 */
package com.seltenia.relax;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.Page0Layer;
import com.seltenia.relax.page.Page1Layer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Slider;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoundsTest extends AppTest {

	private static String texture(Button button) {
		return ((Sprite) button.getNormal()).getTexture().getName();
	}

	/**
	 * Returns the first shown sprite whose texture name starts with icon_, or null when none is
	 * shown; the first test relies on that null once the icon has gone.
	 */
	private static Sprite icon() {
		for (Sprite sprite : shown(Sprite.class)) {
			if (sprite.getTexture().getName().startsWith("icon_")) {
				return sprite;
			}
		}
		return null;
	}

	@Test
	public void tapPlaysLoopingSwapsImageShowsIconThenPausesAndResumes() throws Exception {
		start(true);
		Page0Layer page = shown(Page0Layer.class).get(0);
		// Before any tap the rain button shows its _n image; after a tap it must show _p, and
		// after a second tap _n again.
		assertEquals("page_btn_rian_n.png", texture(button("onMRainBtnClicked")));

		tap("onMRainBtnClicked");
		assertTrue(page.rainMusic.getMediaPlayer().isPlaying());
		assertTrue(page.rainMusic.getMediaPlayer().isLooping());
		assertEquals("page_btn_rian_p.png", texture(button("onMRainBtnClicked")));
		assertEquals("icon_rain.png", icon().getTexture().getName());
		assertEquals(100, icon().getPositionX(), 0);
		assertEquals(700, icon().getPositionY(), 0);

		tap("onMRainBtnClicked");
		assertFalse(page.rainMusic.getMediaPlayer().isPlaying());
		assertEquals("page_btn_rian_n.png", texture(button("onMRainBtnClicked")));
		// The third tap resumes the same player, so playback toggles on every tap rather than
		// restarting.
		tap("onMRainBtnClicked");
		assertTrue(page.rainMusic.getMediaPlayer().isPlaying());

		// More than ten seconds after the last tap the icon must no longer be shown.
		Thread.sleep(10500);
		assertNull(icon());
	}

	@Test
	public void everySoundButtonPlaysItsOwnSound() throws Exception {
		start(true);
		int played = playEach(shown(Page0Layer.class).get(0));
		// Swiping left by 300 pixels moves to the second page, whose layer is then looked up and
		// played the same way.
		swipe(400, 100);
		played += playEach(shown(Page1Layer.class).get(0));
		// The 22 buttons span both pages. The ufo sound's field exists, but it has no shown
		// button, so playEach skips it and it is not counted.
		assertEquals(22, played);
		assertNull(button("onMUFOBtnClicked"));
	}

	/**
	 * Taps the button of each sound field that has one: rainMusic's is onMRainBtnClicked.
	 */
	private int playEach(Object page) throws Exception {
		int played = 0;
		// getFields returns every public field, inherited ones included, and each is taken to be a
		// sound. Its name minus the last five characters gives the selector: rainMusic becomes
		// rain, then onMRainBtnClicked. ufo is the one name put in capitals, giving
		// onMUFOBtnClicked. A public field that is not a BaseMusic makes the cast throw
		// ClassCastException.
		for (Field field : page.getClass().getFields()) {
			String name = field.getName().substring(0, field.getName().length() - 5);
			String selector = "onM" + (name.equals("ufo") ? "UFO" : name.substring(0, 1).toUpperCase() + name.substring(1)) + "BtnClicked";
			BaseMusic music = (BaseMusic) field.get(page);
			// A field whose button is not shown on the current page is skipped and not counted, so
			// calling this per page counts each page's buttons once.
			if (button(selector) != null) {
				tap(selector);
				assertTrue(selector, music.getMediaPlayer().isPlaying());
				assertEquals(music.getIcon(), icon().getTexture().getName());
				played++;
			}
		}
		return played;
	}

	private void drag(float value) {
		Slider slider = shown(Slider.class).get(0);
		WYPoint corner = slider.getWorldBottomLeft();
		// x is the slider's left edge plus value percent of its width. For example, a 200-wide
		// slider at left 40 with value 61 gives 40 + 122 = 162. Pressing and lifting at one spot
		// sets the value, and idle(0) runs whatever the release posted.
		float x = corner.x + slider.getWidth() * value / 100;
		touch(MotionEvent.ACTION_DOWN, x, corner.y + 5);
		touch(MotionEvent.ACTION_UP, x, corner.y + 5);
		idle(0);
	}

	@Test
	public void sliderSetsPlayingSoundWhileIconShowsElseMusicStream() throws Exception {
		start(true);
		Page0Layer page = shown(Page0Layer.class).get(0);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// With nothing playing, the slider drives the device's music stream volume.
		drag(61);
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		tap("onMSeaBtnClicked");
		// While sea plays and its icon shows, 30 percent goes to that player's own volume (0.3)
		// and leaves the stream at 10.
		drag(30);
		assertEquals(0.3f, shadowOf(page.seaMusic.getMediaPlayer()).getLeftVolume(), 0.01f);
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		tap("onMSeaBtnClicked");
		// After sea is paused the slider drives the stream again, giving 4, while the sea player
		// keeps its earlier 0.3.
		drag(25);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0.3f, shadowOf(page.seaMusic.getMediaPlayer()).getLeftVolume(), 0.01f);
	}

	@Test
	public void pauseAllPausesBothPagesAndPlayLeavesUserPausedAlone() throws Exception {
		start(true);
		Page0Layer page0 = shown(Page0Layer.class).get(0);
		tap("onMRainBtnClicked");
		// Night is tapped twice so the user has paused it. The play-all button must then leave it
		// paused while resuming rain and piano.
		tap("onMNightBtnClicked");
		tap("onMNightBtnClicked");
		swipe(400, 100);
		Page1Layer page1 = shown(Page1Layer.class).get(0);
		tap("onMPianoBtnClicked");

		tap("onPauseClick");
		assertFalse(page0.rainMusic.getMediaPlayer().isPlaying());
		assertFalse(page1.pianoMusic.getMediaPlayer().isPlaying());
		// After pause-all the pause button is replaced, and play-all swaps it back (checked
		// below).
		assertNull(button("onPauseClick"));

		tap("onPlayClick");
		assertTrue(page0.rainMusic.getMediaPlayer().isPlaying());
		assertTrue(page1.pianoMusic.getMediaPlayer().isPlaying());
		assertFalse(page0.nightMusic.getMediaPlayer().isPlaying());
		assertNotNull(button("onPauseClick"));
		assertNull(button("onPlayClick"));
	}

	@Test
	public void playingButtonsSwingTwiceEveryTenSeconds() throws Exception {
		start(true);
		tap("onMThunderBtnClicked");
		Button playing = button("onMThunderBtnClicked");
		Button still = button("onMRainBtnClicked");
		// More than ten seconds pass so the first swing is due. idle then advances the main looper
		// by each step in turn, at cumulative times 0, 0.3, 0.9, 1.2, 1.5, 2.1 and 2.4 s. The
		// playing button must read 0, 15, -15, 0, 15, -15, 0 degrees, two full swings, while the
		// paused-free still button stays at 0. Exact angles are possible because the rotation here
		// jumps straight to each end angle.
		Thread.sleep(10300);
		float[] angles = { 0, 15, -15, 0, 15, -15, 0 };
		double[] steps = { 0, 0.3, 0.6, 0.3, 0.3, 0.6, 0.3 };
		for (int i = 0; i < angles.length; i++) {
			idle(steps[i]);
			assertEquals(angles[i], playing.getRotation(), 0);
			assertEquals(0, still.getRotation(), 0);
		}
	}

	@Test
	public void ringingCallPausesAllAndIdleResumes() throws Exception {
		start(true);
		Page0Layer page = shown(Page0Layer.class).get(0);
		tap("onMForestBtnClicked");
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Changing the shadowed call state notifies the app's phone listener, and idle(0) delivers
		// it before the check.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle(0);
		assertFalse(page.forestMusic.getMediaPlayer().isPlaying());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle(0);
		assertTrue(page.forestMusic.getMediaPlayer().isPlaying());
	}
}
