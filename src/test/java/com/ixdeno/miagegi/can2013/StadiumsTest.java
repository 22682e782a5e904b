package com.ixdeno.miagegi.can2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealViewAnimator.class)
public class StadiumsTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The WebView has loaded res/raw/NAME.html, and that file is in the app. */
	private static void assertLoads(WebView view, String name) {
		assertEquals("file:///android_res/raw/" + name + ".html", view.getUrl());
		assertTrue(name, new File("res/raw/" + name + ".html").isFile());
	}

	/** Asserts the flipper shows the page PAGE and that its WebView has loaded NAME. */
	private static void assertShows(Activity activity, int page, String name) {
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.stadiumViewFlipper);
		assertEquals(page, flipper.getCurrentView().getId());
		assertLoads((WebView) ((ViewGroup) flipper.getCurrentView()).getChildAt(1), name);
	}

	/** A finger slides across the WebView of the page shown, from fromX to toX. */
	private static void swipe(Activity activity, float fromX, float toX) {
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.stadiumViewFlipper);
		WebView view = (WebView) ((ViewGroup) flipper.getCurrentView()).getChildAt(1);
		Touch.swipe(view, fromX, toX, 100);
		idle();
	}

	private static SlidindStadiumActivity start() {
		return Robolectric.buildActivity(SlidindStadiumActivity.class).setup().get();
	}

	@Test
	public void theStadiumPagesOpenOnSoccerCity() {
		assertShows(start(), R.id.linear1, "soccer_city");
	}

	@Test
	public void nextTwiceShowsTheThirdStadiumAndPreviousGoesBack() {
		SlidindStadiumActivity activity = start();
		click(activity, R.id.nextImageViewView);
		click(activity, R.id.nextImageViewView2);
		assertShows(activity, R.id.linear3, "royal_bafokeng");

		click(activity, R.id.prevImageViewView3);
		assertShows(activity, R.id.linear2, "nelson_mandela_stadium");
	}

	@Test
	public void previousOnTheFirstPageWrapsToTheLastStadiums() {
		SlidindStadiumActivity activity = start();
		click(activity, R.id.prevImageViewView);
		assertShows(activity, R.id.linear5, "moses_mabhida");
		click(activity, R.id.prevImageViewView5);
		assertShows(activity, R.id.linear4, "mbombela_stadium");
	}

	@Test
	public void onlyAFlingOverHalfTheScreenTurnsThePage() {
		SlidindStadiumActivity activity = start();
		float width = activity.getWindowManager().getDefaultDisplay().getWidth();

		swipe(activity, width * 0.7f, width * 0.3f);
		assertShows(activity, R.id.linear1, "soccer_city");

		swipe(activity, width * 0.95f, width * 0.05f);
		assertShows(activity, R.id.linear2, "nelson_mandela_stadium");

		swipe(activity, width * 0.3f, width * 0.7f);
		assertShows(activity, R.id.linear2, "nelson_mandela_stadium");

		swipe(activity, width * 0.05f, width * 0.95f);
		assertShows(activity, R.id.linear1, "soccer_city");
	}

	@Test
	public void theListShowsFiveStadiumsWhoseRowsOpenTheirPages() {
		StadiumsInfoActivity list = Robolectric.buildActivity(StadiumsInfoActivity.class).setup().get();
		ListView listView = list.getListView();
		idle();
		assertEquals(5, listView.getChildCount());

		String[] names = { "Soccer City", "Nelson Mandela Bay", "Royal Bafokeng", "Mbombela", "Moses Mabhida" };
		Class<?>[] screens = { SoccerCityActivity.class, NelsonMandelaBayActivity.class,
				RoyalBafokengActivity.class, MbombelaActivity.class, MosesMabhidaActivity.class };
		int[] views = { R.id.soccerCityTextView, R.id.nelsonMandelaWebView, R.id.royalBafokengWebView,
				R.id.mbombelaWebView, R.id.mosesMabhidaWebView };
		String[] pages = { "soccer_city", "nelson_mandela_stadium", "royal_bafokeng", "mbombela_stadium",
				"moses_mabhida" };
		for (int i = 0; i < 5; i++) {
			TextView text = (TextView) listView.getChildAt(i).findViewById(R.id.stadium_text);
			assertTrue(text.getText().toString().startsWith(names[i]));
			assertNotNull(((ImageView) listView.getChildAt(i).findViewById(R.id.stadium_icon)).getDrawable());

			shadowOf(listView).performItemClick(i);
			Intent intent = shadowOf(list).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertLoads((WebView) screen.findViewById(views[i]), pages[i]);
		}
	}
}
