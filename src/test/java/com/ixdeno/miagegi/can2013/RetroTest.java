package com.ixdeno.miagegi.can2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class RetroTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static void assertPage(String name, WebView view) {
		assertEquals("file:///android_res/raw/" + name, view.getUrl());
		assertTrue(new File("res/raw", name).isFile());
	}

	private static String press(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachRetroButtonOpensItsScreen() {
		RetroActivity activity = Robolectric.buildActivity(RetroActivity.class).setup().get();
		assertEquals(ButeurActivity.class.getName(), press(activity, R.id.buteurButton));
		assertEquals(PalmaresActivity.class.getName(), press(activity, R.id.palmaresButton));
	}

	@Test
	@Config(shadows = RealViewAnimator.class)
	public void aLongFlingLoadsTheSecondPageOnceTheSlideEndsAShortOneNothing() {
		ButeurActivity activity = Robolectric.buildActivity(ButeurActivity.class).setup().get();
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.buteurViewFlipper);
		WebView page = (WebView) activity.findViewById(R.id.buteurWebView);
		WebView page2 = (WebView) activity.findViewById(R.id.buteurWebView2);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		assertPage("buteur1.html", page);

		// a fling (onFling answers true), but over less than half the width
		assertTrue(Touch.swipe(page, width * 0.6f, width * 0.4f, 100));
		idle();
		assertEquals(0, flipper.getDisplayedChild());
		assertNull(page2.getUrl());

		assertTrue(Touch.swipe(page, width - 10, 10, 100));
		assertEquals(1, flipper.getDisplayedChild());
		assertNull(page2.getUrl());
		idle();
		assertPage("buteur2.html", page2);
	}

	@Test
	public void palmaresAndSaviezLoadTheirPages() {
		assertPage("palmares.html", (WebView) Robolectric.buildActivity(PalmaresActivity.class)
				.setup().get().findViewById(R.id.palmaresWebView));
		assertPage("saviez_vous.html", (WebView) Robolectric.buildActivity(SaviezActivity.class)
				.setup().get().findViewById(R.id.saviezWebView));
	}

	private static void assertMenu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_settings));
	}

	@Test
	public void dayOneGridShowsItsTwoLabels() {
		Activity activity = Robolectric.buildActivity(Day_1_Activity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(2, grid.getChildCount());
		assertEquals("AZERTY", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_item_label)).getText());
		assertEquals("QWERTY", ((TextView) grid.getChildAt(1).findViewById(R.id.grid_item_label)).getText());
		assertMenu(activity);
	}

	@Test
	public void theStaticScreensOpenWithTheirTitleAndMenu() {
		List<Class<? extends Activity>> screens = Arrays.asList(Day_2_Activity.class,
				Day_3_Activity.class, QuarterFinalActivity.class, SemiFinalActivity.class);
		int[] titles = { R.string.title_activity_day_2_, R.string.title_activity_day_3_,
				R.string.title_activity_quarter_final, R.string.title_activity_semi_final };
		for (int i = 0; i < titles.length; i++) {
			Activity activity = Robolectric.buildActivity(screens.get(i)).setup().get();
			TextView title = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(activity.getString(titles[i]), title.getText().toString());
			assertMenu(activity);
		}
	}
}
