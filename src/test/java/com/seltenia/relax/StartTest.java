/*
 * Checks what start shows depending on whether a settings file says the app ran before. A first
 * start shows help, writes "0" to the settings, makes the music folder and builds no main scene.
 * Without storage it shows the no-card message. An empty settings file also counts as a first
 * start, and a later start shows the activity's own main scene.
 */
package com.seltenia.relax;

import android.app.Activity;
import android.os.Environment;

import com.seltenia.relax.main.HelpScene;
import com.seltenia.relax.main.MainScene;
import com.seltenia.relax.module.FileOp;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

	@Test
	public void firstStartWritesSettingsMakesMusicFolderAndShowsHelp() throws Exception {
		start(false);
		assertTrue(scene() instanceof HelpScene);
		assertEquals("0", FileOp.ReadSettings());
		assertTrue(new File("/sdcard/sleeping").isDirectory());
		assertNull(activity.mainScene);
	}

	@Test
	public void firstStartWithoutCardShowsNoCardDialog() throws Exception {
		// Storage is marked removed before start so the activity's first-start check sees no card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		start(false);
		assertTrue(scene() instanceof HelpScene);
		assertEquals(activity.getString(R.string.sdcard_note), message());
	}

	@Test
	public void emptySettingsFileCountsAsFirstStart() throws Exception {
		// The parent folder is made first; otherwise createNewFile throws IOException for a
		// missing directory.
		DEVICE_DATA.getParentFile().mkdirs();
		DEVICE_DATA.createNewFile();
		start(false);
		assertTrue(scene() instanceof HelpScene);
	}

	@Test
	public void laterStartShowsMainScene() throws Exception {
		start(true);
		assertSame(activity.mainScene, scene());
		assertTrue(scene() instanceof MainScene);
	}
}
