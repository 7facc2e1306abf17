/*
 * Drives the settings screens from a started app and checks where each button leads. Suggest
 * launches the feedback activity, about switches to the about scene, and the share scene's buttons
 * depend on the default locale. Each share tap must start a VIEW intent, and the test compares
 * that intent's data link. Tests that change the default locale do so before start, so the scenes
 * are built under it. The After hook puts the captured locale back for later tests.
 */
package com.seltenia.relax;

import android.content.Intent;

import com.seltenia.relax.main.AboutUsScene;
import com.seltenia.relax.main.SettingScene;
import com.seltenia.relax.main.ShareScene;
import com.umeng.fb.FeedbackActivity;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
	/**
	 * Read when the test object is built, before any test changes the default, so restoreLocale
	 * always puts back the locale the run began with.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * Taps the selector, then takes the next activity started from the shadowed activity, so each
	 * call consumes exactly one started intent. The intent must be a VIEW intent, and its data
	 * string is returned so callers can check the share link's prefix. If the tap starts nothing,
	 * the intent is null and the call fails with a NullPointerException before any comparison.
	 */
	private String opened(String selector) {
		tap(selector);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void suggestOpensFeedbackAboutShowsAboutScene() throws Exception {
		start(true);
		go("onSettingClick");
		assertTrue(scene() instanceof SettingScene);
		tap("onSuggestClick");
		assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		go("onAboutClick");
		assertTrue(scene() instanceof AboutUsScene);
		assertNotNull(sprite("aboutus_bg.png"));
	}

	@Test
	public void englishShareOffersFacebookLinkedinTwitter() throws Exception {
		// Set before start so the share scene is built with US English and offers the
		// English-language networks.
		Locale.setDefault(Locale.US);
		start(true);
		go("onSettingClick");
		go("onShareClick");
		assertTrue(scene() instanceof ShareScene);
		// The Chinese-only button must be absent in this locale, which proves the scene chose its
		// buttons by locale.
		assertNull(button("onSinaClick"));
		assertTrue(opened("onFacebookClick").startsWith("http://www.facebook.com/sharer.php?u=http://link.example/relax&t="));
		assertTrue(opened("onLinkedinClick").startsWith("http://www.linkedin.com/shareArticle?&url=http://link.example/relax"));
		assertTrue(opened("onTwitterClick").startsWith("http://twitter.com/home?status=http://link.example/relax"));
	}

	@Test
	public void chineseShareOffersFiveChineseNetworks() throws Exception {
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		start(true);
		go("onSettingClick");
		Button share = button("onShareClick");
		// Under simplified Chinese the share button's normal image must come from the zh_CN folder
		// rather than the default image.
		assertEquals("zh_CN/setting_btn_share_n.png", ((Sprite) share.getNormal()).getTexture().getName());
		go("onShareClick");
		assertNull(button("onFacebookClick"));
		// The two arrays pair up by index: onSinaClick with tsina, onQqwbClick with tqq, onQqClick
		// with qzone, and so on. Each tap must open the same share URL with only that webid
		// changed.
		String[] selectors = { "onSinaClick", "onQqwbClick", "onQqClick", "onRenrenClick", "onDoubanClick" };
		String[] webids = { "tsina", "tqq", "qzone", "renren", "douban" };
		for (int i = 0; i < selectors.length; i++) {
			assertEquals("http://www.jiathis.com/send/?webid=" + webids[i] + "&url=http://www.demoteam.example&title=DemoTeam", opened(selectors[i]));
		}
	}
}
