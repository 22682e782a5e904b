package com.ixdeno.miagegi.can2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealViewAnimator.class)
public class TeamsTest {

	private static final String RAW = "file:///android_res/raw/";

	/** Presses a flag of CountriesActivity and starts the screen it asks for. */
	private static SlidingTeamInfoActivity pressFlag(int button) {
		CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
		countries.findViewById(button).performClick();
		Intent next = shadowOf(countries).getNextStartedActivity();
		assertEquals(SlidingTeamInfoActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(SlidingTeamInfoActivity.class, next).setup().get();
	}

	private static WebView web(Activity activity, int id) {
		return (WebView) activity.findViewById(id);
	}

	/** The raw page a URL serves: a device looks it up by the file name before the dot. */
	private static String page(Activity activity, String url) throws Exception {
		assertTrue(url, url.startsWith(RAW));
		String name = url.substring(RAW.length(), url.lastIndexOf('.'));
		int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
		assertNotEquals(url, 0, id);
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void eachFlagOpensItsTeamsFirstPage() throws Exception {
		SlidingTeamInfoActivity ghana = pressFlag(R.id.ghanaButton);
		assertEquals("Ghana", ghana.getTitle());
		assertTrue(page(ghana, web(ghana, R.id.teamWebView).getUrl()).contains("<h2>Ghana</h2>"));

		// Its first page is named burki.hml: served by the raw resource burki.
		SlidingTeamInfoActivity burkina = pressFlag(R.id.burkinaButton);
		assertEquals("Burkina Faso", burkina.getTitle());
		assertTrue(page(burkina, web(burkina, R.id.teamWebView).getUrl()).contains("<h2>Burkina Faso</h2>"));
	}

	@Test
	public void aLongFlingSwapsToTheSecondPageAndBack() throws Exception {
		SlidingTeamInfoActivity activity = pressFlag(R.id.civButton);
		WebView view = web(activity, R.id.teamWebView);
		String first = view.getUrl();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();

		// Less than half the width: nothing changes.
		Touch.swipe(view, width * 0.7f, width * 0.3f, 100);
		assertEquals(first, view.getUrl());

		Touch.swipe(view, width * 0.9f, width * 0.1f, 100);
		assertTrue(page(activity, view.getUrl()).contains("Côte d'Ivoire en Coupe d'Afrique"));

		// Back by a rightward fling on the activity itself, inside the sliding layout only.
		assertFalse(Touch.swipe(activity, width * 0.1f, width * 0.9f, 10000));
		assertNotEquals(first, view.getUrl());
		Touch.swipe(activity, width * 0.1f, width * 0.9f, 100);
		assertEquals(first, view.getUrl());
	}

	@Test
	public void aNameThatMatchesNoTeamLoadsNothing() {
		Intent intent = new Intent().putExtra("nom", " GHANA ");
		SlidingTeamInfoActivity ghana = Robolectric.buildActivity(SlidingTeamInfoActivity.class, intent).setup().get();
		assertEquals(RAW + "gh.html", web(ghana, R.id.teamWebView).getUrl());

		// Accents must match: "Algerie" is no team.
		intent = new Intent().putExtra("nom", "Algerie");
		SlidingTeamInfoActivity none = Robolectric.buildActivity(SlidingTeamInfoActivity.class, intent).setup().get();
		assertEquals("Algerie", none.getTitle());
		WebView view = web(none, R.id.teamWebView);
		assertNull(view.getUrl());
		// nor does a long fling
		int width = none.getWindowManager().getDefaultDisplay().getWidth();
		Touch.swipe(view, width * 0.9f, width * 0.1f, 100);
		assertNull(view.getUrl());
	}

	@Test
	public void theTeamsListOpensATeamWhoseMoreButtonFlipsToItsSecondPage() throws Exception {
		TeamsInfoActivity list = Robolectric.buildActivity(TeamsInfoActivity.class).setup().get();
		ListView listView = list.getListView();
		assertEquals(16, listView.getAdapter().getCount());
		View row = listView.getAdapter().getView(15, null, listView);
		assertEquals("Zambie", ((TextView) row.findViewById(R.id.option_text)).getText());
		assertEquals("Hervé Renard", ((TextView) row.findViewById(R.id.option_entraineur)).getText());
		assertEquals("1 titre (2012)", ((TextView) row.findViewById(R.id.option_coupes)).getText());

		shadowOf(listView).performItemClick(5);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(TeamInfoActivity.class.getName(), next.getComponent().getClassName());
		TeamInfoActivity team = Robolectric.buildActivity(TeamInfoActivity.class, next).setup().get();
		assertEquals("Côte d'Ivoire", team.getTitle());
		assertEquals(RAW + "civ.html", web(team, R.id.teamWebView).getUrl());

		team.findViewById(R.id.moreImageView).performClick();
		assertEquals(1, ((ViewFlipper) team.findViewById(R.id.teamViewFlipper)).getDisplayedChild());
		assertNull(web(team, R.id.teamWebView2).getUrl());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(page(team, web(team, R.id.teamWebView2).getUrl()).contains("Côte d'Ivoire en Coupe d'Afrique"));
	}

	@Test
	public void onlyALongLeftwardFlingFlipsTeamInfo() throws Exception {
		TeamInfoActivity team = Robolectric.buildActivity(TeamInfoActivity.class,
				new Intent().putExtra("nom", "Zambie")).setup().get();
		ViewFlipper flipper = (ViewFlipper) team.findViewById(R.id.teamViewFlipper);
		int width = team.getWindowManager().getDefaultDisplay().getWidth();
		Touch.swipe(team, width * 0.1f, width * 0.9f, 100);
		Touch.swipe(team, width * 0.7f, width * 0.3f, 100);
		assertEquals(0, flipper.getDisplayedChild());

		Touch.swipe(web(team, R.id.teamWebView), width * 0.9f, width * 0.1f, 100);
		assertEquals(1, flipper.getDisplayedChild());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(page(team, web(team, R.id.teamWebView2).getUrl()).contains("<h2>Zambie en Coupe"));
	}
}
