/*
 * Checks music downloads end to end against a local HTTP server that the app reaches through the
 * http.proxyHost and http.proxyPort system properties, which Java's URL connections read. One test
 * serves files of set sizes through MusicHost, one serves a body cut short, and one removes the
 * card. Each checks the page's buttons, its progress node and the file under /sdcard/sleeping.
 * Downloads run on their own thread, so await polls the scene graph instead of only idling the
 * looper. stopHost undoes the server, the properties and the files.
 */
package com.seltenia.relax;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;

import com.seltenia.relax.music.download.AmazonMusic;
import com.seltenia.relax.page.Page0Layer;
import com.seltenia.relax.page.Page1Layer;
import com.sun.net.httpserver.HttpServer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;

import host.MusicHost;

import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ConcurrentModificationException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTest {
	private HttpServer host;
	private final TemporaryFolder served = new TemporaryFolder();

	@After
	public void stopHost() {
		if (host != null) {
			// Stops at once without waiting for open exchanges.
			host.stop(0);
		}
		served.delete();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Downloaded files are removed so the next test doesn't find a finished sound.
		new File("/sdcard/sleeping/amazon.mp3").delete();
		new File("/sdcard/sleeping/cave.mp3").delete();
	}

	private void serve(String name, long size) throws Exception {
		// setLength makes a file of the given size without writing content, which is enough for a
		// size check.
		RandomAccessFile file = new RandomAccessFile(new File(served.getRoot(), name), "rw");
		file.setLength(size);
		file.close();
	}

	/**
	 * The download's thread changes the page while this looks at it.
	 */
	private static boolean await(BooleanSupplier done) throws InterruptedException {
		// 30000 tries with a 1 ms sleep each give up after at least about 30 seconds.
		for (int i = 0; i < 30000; i++) {
			try {
				if (done.getAsBoolean()) {
					return true;
				}
			} catch (ConcurrentModificationException e) {
			}
			Thread.sleep(1);
		}
		return false;
	}

	private static boolean showsProgress(Node page) {
		// Only direct children are checked, not the whole tree.
		return page.getChildren().stream().anyMatch(node -> node instanceof ProgressTimer);
	}

	private void exchange() {
		// Confirms the dialog is the exchange prompt before accepting it.
		assertEquals(activity.getString(R.string.exchange), message());
		assertEquals(activity.getString(R.string.exchange_music), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void completeFileReplacesSoundOtherSizeKeepsDownloadButton() throws Exception {
		served.create();
		// amazon.mp3 has the size the later assertion expects of a complete file; cave.mp3 has
		// 1000 bytes, which the test name says must keep the download button.
		serve("amazon.mp3", 3711091);
		serve("cave.mp3", 1000);
		// Port 0 lets the system pick a free port, read back below for the proxy setting.
		host = MusicHost.start(served.getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
		start(false);
		// Two swipes reach the last help page, where Begin leads to the main scene.
		swipe(400, 100);
		swipe(400, 100);
		go("onBeginClick");

		Page0Layer page0 = shown(Page0Layer.class).get(0);
		// The download handler is called directly instead of tapped.
		page0.onMCaveDLBtnClicked();
		idle(0);
		exchange();
		// The cave download ends with the download icon back, its download button kept and no play
		// button.
		assertTrue(await(() -> sprite("download.png") != null));
		assertNotNull(button("onMCaveDLBtnClicked"));
		assertNull(button("onMCaveBtnClicked"));

		swipe(400, 100);
		Page1Layer page1 = shown(Page1Layer.class).get(0);
		AmazonMusic amazon = page1.amazonMusic;
		tap("onMAmazonBtnClicked");
		// The bundled player is taken before the download so its release can be checked.
		MediaPlayer bundled = amazon.getMediaPlayer();
		page1.onMAmazonDLBtnClicked();
		idle(0);
		exchange();
		// Progress must appear while downloading and be gone once shouldDownload is false.
		assertTrue(await(() -> showsProgress(page1)));
		assertTrue(await(() -> !amazon.shouldDownload && button("onMAmazonBtnClicked") != null));
		assertTrue(!showsProgress(page1));
		// END shows the bundled player was released when the downloaded file took over.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bundled).getState());
		assertEquals(3711091, new File("/sdcard/sleeping/amazon.mp3").length());
		tap("onMAmazonBtnClicked");
		assertTrue(amazon.getMediaPlayer().isPlaying());
		// The new player's data source is the downloaded file on the card.
		assertEquals(DataSource.toDataSource("/sdcard/sleeping/amazon.mp3"), shadowOf(amazon.getMediaPlayer()).getDataSource());
	}

	@Test
	public void brokenDownloadDeletesFileAndRedrawsDownloadButton() throws Exception {
		host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		host.createContext("/music/", exchange -> {
			// The header promises 3711091 bytes, but only 4096 are written before the exchange is
			// closed, so the download breaks part-way.
			exchange.sendResponseHeaders(200, 3711091);
			exchange.getResponseBody().write(new byte[4096]);
			exchange.getResponseBody().flush();
			exchange.close();
		});
		host.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
		// start(true) opens on the main scene directly, so one swipe reaches the second page.
		start(true);
		swipe(400, 100);
		Page1Layer page1 = shown(Page1Layer.class).get(0);
		page1.onMAmazonDLBtnClicked();
		idle(0);
		exchange();
		// The y of 561 picks the download icon at that height out of any other download icons on
		// the page.
		assertTrue(await(() -> shown(Sprite.class).stream().anyMatch(icon -> icon.getTexture().getName().equals("download.png") && icon.getPositionY() == 561)));
		assertTrue(!showsProgress(page1));
		// The button must take touches again so the download can be retried.
		assertTrue(button("onMAmazonDLBtnClicked").isTouchEnabled());
		assertTrue(!new File("/sdcard/sleeping/amazon.mp3").exists());
	}

	@Test
	public void withoutCardDownloadShowsNoCardDialog() throws Exception {
		start(true);
		// The card is removed after start, so startup ran with it mounted and only the download
		// sees it missing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		shown(Page0Layer.class).get(0).onMWindDLBtnClicked();
		idle(0);
		assertEquals(activity.getString(R.string.sdcard_note), message());
		// The wind play button is still there after the failed attempt.
		assertNotNull(button("onMWindBtnClicked"));
	}
}
