/*
 * Tests SlidingResultActivity and ResultatsActivity against the local feed API started by
 * FeedStandIn. setUp clears the shared ScoreMatch state and FeedService.feedResult, and shifts the
 * default time zone so the first day shown is the first group day; tearDown restores the zone.
 * Helpers read the phase and date, the list rows with their flags and the group table, and wait
 * for the feed's scores to reach a view. The tests step through the days by swiping or with the
 * buttons: online, offline, and with a feed that cannot be loaded.
 */
package com.ixdeno.miagegi.can2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdeno.miagegi.can2013.google.feed.api.lib.FeedService;
import com.ixdeno.miagegi.can2013.rss.feed.lib.ScoreMatch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	/**
	 * Column id suffixes of the group table, in order: appended to "team1" through "team4", they
	 * give the nine views of one line, from the name to the points.
	 */
	private static final String[] TABLE = { "_TextView", "_jTextView", "_vTextView", "_nTextView",
			"_dTextView", "_bpTextView", "_cTextView", "_dbTextView", "_ptsTextView" };
	private TimeZone zone;

	@Before
	public void setUp() throws Exception {
		FeedStandIn.start();
		// SlidingResultActivity gets an empty ScoreMatch and ResultatsActivity gets null, so no
		// scores read in an earlier test are reused.
		SlidingResultActivity.scoreMatch = new ScoreMatch();
		ResultatsActivity.scoreMatch = null;
		FeedService.feedResult = null;
		// Both screens take their first day from new Date() read in the default time zone, which
		// is all a test can move (by up to 24 days): a run between 19 January and 11 February
		// reads a date 24 days later, so on any date the first day shown is the first group day.
		this.zone = TimeZone.getDefault();
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		int day = now.get(Calendar.DAY_OF_YEAR);
		// Day of year 19 to 42 in GMT gets a 24-day offset: a run on day 30 reads day 54, while
		// any other day keeps offset 0. 24 * 86400000 is 2073600000 ms, which still fits in an
		// int.
		TimeZone.setDefault(new SimpleTimeZone(day >= 19 && day <= 42 ? 24 * 86400000 : 0, "GMT"));
	}

	@After
	public void tearDown() {
		// Restored so the shifted zone does not carry over into other test classes run in the same
		// JVM.
		TimeZone.setDefault(this.zone);
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void network(NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : manager.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(state);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Waits for the feed's scores to reach the screen: until the view id shows expected */
	private static void await(Activity activity, int id, String expected) throws Exception {
		// Up to 100 rounds: a real 50 ms sleep lets the feed's worker thread run, then 10 ms of
		// looper time runs the update it posted. This allows about 5 seconds before the final
		// assertEquals fails.
		for (int i = 0; i < 100 && !text(activity, id).equals(expected); i++) {
			Thread.sleep(50);
			idle(10);
		}
		assertEquals(expected, text(activity, id));
	}

	/** Phase and date shown */
	private static String day(Activity activity) {
		return text(activity, R.id.phaseTextView) + " " + text(activity, R.id.dateTextView);
	}

	/** The list's rows as "left score right", after checking each team's flag */
	private static List<String> rows(Activity activity, boolean big) {
		ListView list = (ListView) activity.findViewById(R.id.resultListView);
		List<String> rows = new ArrayList<String>();
		// getChildAt reaches only rows the ListView has laid out, so only visible rows are read.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			String left = text(row, R.id.team1Name), right = text(row, R.id.team2Name);
			// The team name is the assertion message, so a failure names the team whose flag is
			// wrong.
			assertEquals(left, flag(left, big), flagOf(row, R.id.team1Flag));
			assertEquals(right, flag(right, big), flagOf(row, R.id.team2Flag));
			rows.add(left + " " + text(row, R.id.scoreTextView) + " " + right);
		}
		return rows;
	}

	private static int flagOf(View row, int id) {
		// Robolectric records the resource id a drawable was created from, so flags are compared
		// by resource id.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The flag of a team named as in the day arrays: big (64px) or small (24px) */
	private static int flag(String team, boolean big) {
		// A team's index in this list picks the same index in one of the two space-separated name
		// lists: "Mali" is index 6, which gives "mali" or "_mali2". A name not in the list gives
		// -1, and the array lookup then throws.
		int i = Arrays.asList("S.A", "Cap-Vert", "Angola", "Maroc", "Ghana", "R.D.C", "Mali", "Niger",
				"Zambie", "Ethiopie", "Nigéria", "B.F", "C.I", "Togo", "Tunisie", "Algérie").indexOf(team);
		String name = (big ? "afsud capvert angola maroc ghana rdc mali niger zambie ethiopie nigeria "
				+ "burkina civ togo tunisie algerie" : "_sa2 _cap_vert2 _angola2 _morocco2 _ghana2 _congo2 "
				+ "_mali2 _niger2 _zamb2 _ethiopie2 _nigeria2 _burkina2 _civ2 _togo2 _tunis2 _algerie2").split(" ")[i];
		Context context = RuntimeEnvironment.getApplication();
		// getIdentifier returns 0 for an unknown name, and the flag comparison then fails.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The group table, one line per team: name J V N D BP C DB Pts */
	private static void assertTable(Activity activity, String group, String... teams) {
		assertEquals(group, text(activity, R.id.groupeTextView));
		// A group has exactly four teams, so teams must give four lines.
		for (int t = 0; t < 4; t++) {
			StringBuilder line = new StringBuilder();
			for (String column : TABLE)
				line.append(text(activity, activity.getResources().getIdentifier("team" + (t + 1) + column,
						"id", activity.getPackageName()))).append(' ');
			assertEquals(teams[t], line.toString().trim());
		}
	}

	private static boolean tableShown(Activity activity) {
		return activity.findViewById(R.id.mainTableLayout).getVisibility() == View.VISIBLE;
	}

	/** A finger slides across the list, from and to these parts of the screen's width */
	private static void swipe(Activity activity, float from, float to) {
		ListView list = (ListView) activity.findViewById(R.id.resultListView);
		// Positions are fractions of the display width: 0.95 to 0.05 on a width of 480 slides 432
		// pixels to the left.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		Touch.swipe(list, from * width, to * width, 10);
		idle(1100);
	}

	private static SlidingResultActivity startFromMainScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The screen is entered through the main screen's button, and the intent started there is
		// used to build it.
		main.findViewById(R.id.ratingButton).performClick();
		idle(600);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SlidingResultActivity.class.getName(), intent.getComponent().getClassName());
		SlidingResultActivity activity = Robolectric.buildActivity(SlidingResultActivity.class, intent)
				.setup().get();
		idle(10);
		return activity;
	}

	@Test
	public void theFirstGroupDayShowsItsScoresAndGroupATable() throws Exception {
		SlidingResultActivity activity = startFromMainScreen();
		// team1_jTextView holds the first team's count of matches played; it shows 1 once the
		// first day's scores from the feed are applied.
		await(activity, R.id.team1_jTextView, "1");

		assertEquals("Phase de poules 19 janvier 2013", day(activity));
		assertEquals(Arrays.asList("S.A 0 - 0 Cap-Vert", "Angola 0 - 0 Maroc"), rows(activity, false));
		assertTable(activity, "Groupe A", "S.A 1 0 1 0 0 0 0 1", "Cap-Vert 1 0 1 0 0 0 0 1",
				"Angola 1 0 1 0 0 0 0 1", "Maroc 1 0 1 0 0 0 0 1");
	}

	@Test
	public void aLongSwipeShowsTheNextDayWithGroupBAndBackAgain() throws Exception {
		SlidingResultActivity activity = startFromMainScreen();
		await(activity, R.id.team1_jTextView, "1");
		// A slide over 30% of the width does not change the day; the next one, over 90%, does.
		swipe(activity, 0.6f, 0.3f);
		assertEquals("Phase de poules 19 janvier 2013", day(activity));

		swipe(activity, 0.95f, 0.05f);
		await(activity, R.id.team1_jTextView, "1");
		assertEquals("Phase de poules 20 janvier 2013", day(activity));
		// The table follows from these two scores: Mali's 1-0 win gives V1 BP1 C0 DB 1 and 3
		// points, Niger's loss gives DB -1 and 0 points, and each side of the 2-2 draw gets 1
		// point.
		assertEquals(Arrays.asList("Ghana 2 - 2 R.D.C", "Mali 1 - 0 Niger"), rows(activity, false));
		// Only the matches of 20 January count, not the group's later ones
		assertTable(activity, "Groupe B", "Ghana 1 0 1 0 2 2 0 1", "R.D.C 1 0 1 0 2 2 0 1",
				"Mali 1 1 0 0 1 0 1 3", "Niger 1 0 0 1 0 1 -1 0");

		swipe(activity, 0.05f, 0.95f);
		await(activity, R.id.team1_jTextView, "1");
		assertEquals("Phase de poules 19 janvier 2013", day(activity));
		assertEquals(Arrays.asList("S.A 0 - 0 Cap-Vert", "Angola 0 - 0 Maroc"), rows(activity, false));
		assertEquals("Groupe A", text(activity, R.id.groupeTextView));
	}

	@Test
	public void offlineTheScoresAreQuestionMarks() throws Exception {
		network(NetworkInfo.State.DISCONNECTED);
		SlidingResultActivity activity = startFromMainScreen();
		// Offline, no feed is read, so each score shows ? and the table shows -.
		assertEquals(Arrays.asList("S.A ? - ? Cap-Vert", "Angola ? - ? Maroc"), rows(activity, false));
		assertEquals("-", text(activity, R.id.team1_jTextView));

		swipe(activity, 0.95f, 0.05f);
		assertEquals(Arrays.asList("Ghana ? - ? R.D.C", "Mali ? - ? Niger"), rows(activity, false));

		// Online again before any feed was read: the next day's scores come in
		network(NetworkInfo.State.CONNECTED);
		swipe(activity, 0.95f, 0.05f);
		await(activity, R.id.team1_jTextView, "1");
		assertEquals(Arrays.asList("Zambie 1 - 1 Ethiopie", "Nigéria 1 - 1 B.F"), rows(activity, false));
	}

	@Test
	public void aResultsFeedThatCannotBeLoadedLeavesTheTablesAtZero() throws Exception {
		// A path the local API does not serve: both screens must still fill their tables, with 0
		// matches played.
		System.setProperty("feed.api.url", "http://localhost:" + FeedStandIn.PORT + "/absent");
		await(startFromMainScreen(), R.id.team1_jTextView, "0");
		await(startResultats(), R.id.team1_jTextView, "0");
	}

	@Test
	public void pastTheGroupDaysTheTableHidesAndTheKnockoutMatchesShow() throws Exception {
		SlidingResultActivity activity = startFromMainScreen();
		for (int i = 0; i < 12; i++) {
			// Twelve group days, four per round, so the first team shown has 1 match played on
			// days 0 to 3, 2 on days 4 to 7, and 3 on days 8 to 11.
			await(activity, R.id.team1_jTextView, i < 4 ? "1" : i < 8 ? "2" : "3");
			assertTrue(tableShown(activity));
			swipe(activity, 0.95f, 0.05f);
		}
		assertEquals("Quarts de finale 02 février 2013", day(activity));
		assertFalse(tableShown(activity));
		assertEquals(Arrays.asList("Ghana ? - ? Cap-Vert", "S.A ? - ? Mali"), rows(activity, false));

		// One slide back returns to the last group day, whose table shows again with 3 matches
		// played.
		swipe(activity, 0.05f, 0.95f);
		await(activity, R.id.team1_jTextView, "3");
		assertEquals("Phase de poules 30 janvier 2013", day(activity));
		assertTrue(tableShown(activity));
		assertEquals(Arrays.asList("Algérie 2 - 2 C.I", "Togo 1 - 1 Tunisie"), rows(activity, false));
		assertEquals("Groupe D", text(activity, R.id.groupeTextView));

		for (int i = 0; i < 4; i++)
			swipe(activity, 0.95f, 0.05f);
		assertEquals("Match pour la 3e place 09 février 2013", day(activity));
		// Not the score of their group match (Ghana - Mali 1-0): no feed read holds this one
		assertEquals(Arrays.asList("Mali ? - ? Ghana"), rows(activity, false));
	}

	@Test
	public void theInfoItemShowsTheLegend() {
		network(NetworkInfo.State.DISCONNECTED);
		SlidingResultActivity activity = startFromMainScreen();
		shadowOf(activity).clickMenuItem(R.id.menu_info_resultats);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("LÉGENDE", shadowOf(dialog).getTitle().toString());
		ViewGroup legend = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(8, legend.getChildCount());
		assertEquals(activity.getString(R.string.j_lengend), ((TextView) legend.getChildAt(0)).getText());
	}

	private static ResultatsActivity startResultats() {
		Context context = RuntimeEnvironment.getApplication();
		ResultatsActivity activity = Robolectric.buildActivity(ResultatsActivity.class,
				new Intent(context, ResultatsActivity.class)).setup().get();
		idle(10);
		return activity;
	}

	@Test
	public void resultatsFillsItsTableFromTheQualificationFeed() throws Exception {
		ResultatsActivity activity = startResultats();
		assertEquals("Phase de poules 19 janvier 2013", day(activity));
		// This screen's table comes from the qualification feed, not from the day's matches, so
		// the first team shows 0 played while Cap-Vert shows 2.
		await(activity, R.id.team1_jTextView, "0");

		assertTable(activity, "Groupe A", "S.A 0 0 0 0 0 0 0 0", "Cap-Vert 2 1 0 1 3 2 1 3",
				"Angola 2 1 0 1 3 3 0 3", "Maroc 2 1 0 1 4 2 2 3");
		// Big flags are checked here; only the team names of the row are matched, not its score.
		assertTrue(rows(activity, true).get(0).matches("S\\.A .* Cap-Vert"));
	}

	@Test
	public void resultatsButtonsStepThroughTheDaysAndPhases() {
		// Offline, so the stepping through the days is checked without any feed load.
		network(NetworkInfo.State.DISCONNECTED);
		ResultatsActivity activity = startResultats();
		View next = activity.findViewById(R.id.nextResultsButton);
		View previous = activity.findViewById(R.id.previousResultsButton);
		List<String> days = new ArrayList<String>();
		// Twelve group days and five knockout days make 17 in all, so 16 clicks on next reach the
		// last day.
		for (int i = 19; i <= 30; i++)
			days.add("Phase de poules " + i + " janvier 2013");
		days.add("Quarts de finale 02 février 2013");
		days.add("Quarts de finale 03 février 2013");
		days.add("Demi-finales 06 février 2013");
		days.add("Match pour la 3e place 09 février 2013");
		days.add("Finale 10 février 2013");
		assertFalse(previous.isEnabled());

		List<String> shown = new ArrayList<String>();
		shown.add(day(activity));
		for (int i = 0; i < 16; i++) {
			next.performClick();
			idle(10);
			shown.add(day(activity));
			if (i == 0) {
				assertTrue(rows(activity, true).get(0).matches("Ghana .* R\\.D\\.C"));
				assertEquals("Groupe B", text(activity, R.id.groupeTextView));
			}
		}
		assertEquals(days, shown);
		assertFalse(next.isEnabled());

		for (int i = 15; i >= 0; i--) {
			// No idle between clicks: previous updates the phase and date within the click itself.
			previous.performClick();
			assertEquals(days.get(i), day(activity));
		}
		assertFalse(previous.isEnabled());
		assertTrue(next.isEnabled());
	}
}
