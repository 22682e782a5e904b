/*
 * Drives MainActivity under Robolectric: each test builds the activity through setup, presses a
 * button or a menu item, then checks what starts or what shows. pressAndWait clicks, lets the main
 * looper run 600 ms of scheduled work, then returns the next started activity's class name, or
 * null when nothing started. The tests check three things: a screen opens only after that delay,
 * offline the news button gives a toast instead, and the about item opens a dialog.
 */
package com.ixdeno.miagegi.can2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static String pressAndWait(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		// The 600 ms must cover the button animation that comes before the next screen starts;
		// with a shorter idle, getNextStartedActivity would still be null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsScreenOnceTheAnimationEnds() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A click with no idle starts nothing, because the next screen starts only when the
		// animation ends.
		activity.findViewById(R.id.ratingButton).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		assertEquals(NewsActivity.class.getName(), pressAndWait(activity, R.id.newsButton));
		assertEquals(SlidingResultActivity.class.getName(), pressAndWait(activity, R.id.ratingButton));
		assertEquals(CountriesActivity.class.getName(), pressAndWait(activity, R.id.peopleButton));
		assertEquals(SlidindStadiumActivity.class.getName(), pressAndWait(activity, R.id.stadiumButton));
		assertEquals(SaviezActivity.class.getName(), pressAndWait(activity, R.id.daysButton));
		assertEquals(RetroActivity.class.getName(), pressAndWait(activity, R.id.retroCanButton));
	}

	@Test
	public void offlineTheNewsButtonOnlyShowsTheToast() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network the manager reports is marked disconnected, so the activity's connectivity
		// check fails whichever network it reads.
		for (NetworkInfo info : manager.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);

		assertNull(pressAndWait(activity, R.id.newsButton));
		assertEquals(activity.getString(R.string.unavailable_connection_msg),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAboutItemShowsTheDialog() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(R.id.menu_about_main);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.about_text),
				shadowOf(dialog).getTitle().toString());
	}
}
