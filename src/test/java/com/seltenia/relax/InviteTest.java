/*
 * Drives AbstractActivity.sendRequestDialog through the locked UFO sound on the second page.
 * Session.pickFriends sets who the next request reaches, and answering the request dialog
 * completes or cancels it. The test then checks the stored SHARE_NUM count and the UFO buttons,
 * including in a fresh activity that reads the same preferences.
 */
package com.seltenia.relax;

import android.content.Context;
import android.content.DialogInterface;

import com.facebook.Session;
import com.seltenia.relax.page.Page1Layer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InviteTest extends AppTest {

	private int invites() {
		// Same file and key that sendRequestDialog writes.
		return activity.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("SHARE_NUM", 0);
	}

	/**
	 * Opens the locked UFO's dialog and starts inviting; the request dialog is then showing.
	 */
	private void invite(int before) {
		tap("onMUFODLBtnClicked");
		// The lock dialog ends with the current count, so the count shown must match what was
		// stored before.
		assertTrue(message().toString().endsWith("You have now successfully invited " + before + "."));
		answer(DialogInterface.BUTTON_POSITIVE);
		// sendRequestDialog clears onclickInvite just before sending, so false here shows the
		// request went out.
		assertFalse(activity.onclickInvite);
		assertTrue(Session.getActiveSession().isOpened());
	}

	@Test
	public void tenInvitedFriendsUnlockUfoForGood() throws Exception {
		start(true);
		swipe(400, 100);
		invite(0);
		// Exactly ten reaches the unlock threshold in one request.
		Session.pickFriends("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(10, invites());
		// Once unlocked, only the play button is left.
		assertNull(button("onMUFODLBtnClicked"));
		tap("onMUFOBtnClicked");
		assertTrue(shown(Page1Layer.class).get(0).ufoMusic.getMediaPlayer().isPlaying());

		// A new activity reads the same preferences, so the unlock must hold without any new
		// invites.
		activity = Robolectric.buildActivity(SleepingActivity.class).setup().get();
		idle(0);
		swipe(400, 100);
		assertNotNull(button("onMUFOBtnClicked"));
		assertNull(button("onMUFODLBtnClicked"));
	}

	@Test
	public void fewerThanTenOrCancelledKeepTheLock() throws Exception {
		start(true);
		swipe(400, 100);
		invite(0);
		// Accepting with no friends picked leaves the count at 0.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, invites());
		invite(0);
		Session.pickFriends("1", "2", "3");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, invites());
		assertNotNull(button("onMUFODLBtnClicked"));
		// The dialog now reports 3 invites.
		invite(3);
		Session.pickFriends("4");
		// Cancelling leaves the count at 3, so friend 4 is not counted.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, invites());
		assertNull(button("onMUFOBtnClicked"));
	}
}
