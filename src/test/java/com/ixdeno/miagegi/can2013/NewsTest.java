/*
 * Tests NewsActivity and DetailsActivity against the feed API that FeedStandIn runs from
 * stubs/feeds, reached through feed.api.url. Loads run on worker threads and post back to the main
 * looper. waitFor therefore idles that looper in 50 ms steps until a condition holds, and fails
 * after 20 seconds. setUp clears NewsActivity.feeds and FeedService.feedResult; these are static,
 * so they would otherwise carry a loaded feed from one test into the next. The tests cover the
 * first listing, switching sources, refreshing, failed loads, two loads at once and images fetched
 * into the details text.
 */
package com.ixdeno.miagegi.can2013;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixdeno.miagegi.can2013.google.feed.api.lib.FeedService;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void setUp() throws Exception {
		// This also sets feed.api.url back to the local API, which a previous test may have
		// pointed elsewhere.
		FeedStandIn.start();
		NewsActivity.feeds = null;
		FeedService.feedResult = null;
	}

	/** Idles the main looper until done holds (the workers post their results to it). */
	private static void waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Checked once more after the loop, so a timeout ends in a failure instead of a silent
		// return.
		assertTrue(done.getAsBoolean());
	}

	/** The list's rows as the user reads them: title, then snippet. */
	private static String row(ListView list, int position) {
		// Passing null as convertView makes the adapter inflate a fresh row, so the text comes
		// straight from the entry at that position.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.titleView)).getText() + " / "
				+ ((TextView) row.findViewById(R.id.DescriptionView)).getText();
	}

	private static NewsActivity startLoaded() {
		NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
		// The list adapter is set only once the first feed has loaded, so this waits on the worker
		// thread.
		waitFor(() -> activity.getListAdapter() != null);
		return activity;
	}

	@Test
	public void listsTheFirstFeedThenTheNextSourceOnATapOfItsName() {
		NewsActivity activity = startLoaded();
		ListView list = activity.getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("CAN 2013 : l'Afrique du Sud et le Cap-Vert se neutralisent en ouverture / "
				+ "Le pays hôte a été tenu en échec (0-0) par le Cap-Vert, qui dispute sa première CAN,"
				+ " au Soccer City de Johannesburg.", row(list, 0));
		// content:encoded missing: the description, made plain text, is the snippet
		assertEquals("CAN 2013 : Seydou Keita offre la victoire au Mali face au Niger / Les Aigles ont"
				+ " battu le Niger 1-0 grâce à une tête de leur capitaine en fin de match.", row(list, 2));

		TextSwitcher switcher = (TextSwitcher) activity.findViewById(R.id.textSwitcher);
		ListAdapter first = list.getAdapter();
		// A tap on the switcher moves to the next source. The switcher is disabled while that load
		// runs, so the wait needs both a new adapter and the switcher enabled again.
		switcher.performClick();
		waitFor(() -> list.getAdapter() != first && switcher.isEnabled());
		// Robolectric's ViewAnimator keeps its own displayed index: read both views of the switcher
		assertTrue((((TextView) switcher.getChildAt(0)).getText() + "|"
				+ ((TextView) switcher.getChildAt(1)).getText()).contains("L'Équipe"));
		assertTrue(row(list, 0).startsWith("CAN : la Zambie accrochée par l'Éthiopie / "));
	}

	@Test
	public void theRefreshItemReloadsTheCurrentFeed() {
		NewsActivity activity = startLoaded();
		// Kept to show that the refresh stores a new feed object instead of keeping the old one.
		Object before = NewsActivity.feeds[0];
		ListAdapter adapter = activity.getListAdapter();
		shadowOf(activity).clickMenuItem(R.id.menu_update_news);
		waitFor(() -> activity.getListAdapter() != adapter);
		assertNotSame(before, NewsActivity.feeds[0]);
		assertEquals(3, activity.getListAdapter().getCount());
		assertTrue(row(activity.getListView(), 1).startsWith("CAN 2013 : le Ghana rejoint par la RD Congo"));
	}

	@Test
	public void anEntryOpensItsDetailsWithTheImageCachedAndShown() throws Exception {
		NewsActivity activity = startLoaded();
		ListView list = activity.getListView();
		// The click goes through the list's item listener, which starts DetailsActivity; that
		// intent is then used to build the details screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());

		File cache = new File(Environment.getExternalStorageDirectory(), "can2013_00.jpg");
		// Deleted first, so the checks below read a file written by this load and not one left by
		// an earlier run.
		cache.delete();
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		assertEquals("Sat, 19 Jan 2013 19:45:00 +0100",
				((TextView) details.findViewById(R.id.dateDetailTextView)).getText().toString());
		// The title is shown upper-cased.
		assertEquals("CAN 2013 : L'AFRIQUE DU SUD ET LE CAP-VERT SE NEUTRALISENT EN OUVERTURE",
				((TextView) details.findViewById(R.id.titleDetailTextView)).getText().toString());
		TextView content = (TextView) details.findViewById(R.id.contentDetailTextView);
		assertTrue(content.getText().toString().contains("Les Bafana Bafana n'ont pas trouvé la faille"));

		// shown again once its image is fetched
		CharSequence first = content.getText();
		// The content text is replaced once the image arrives, so a reference comparison is enough
		// to see the second setText.
		waitFor(() -> content.getText() != first);
		ImageSpan image = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0];
		// the cached image, not Html's own for an image it has not got
		Drawable cached = Drawable.createFromPath(cache.getPath());
		// Matching bounds show that the span uses the cached file's drawable; the byte comparison
		// then shows the cache holds the image served from stubs/feeds/images.
		assertEquals(cached.getIntrinsicWidth(), image.getDrawable().getBounds().width());
		assertEquals(cached.getIntrinsicHeight(), image.getDrawable().getBounds().height());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/feeds/images/soccer_city.jpg")),
				Files.readAllBytes(cache.toPath()));
	}

	@Test
	public void twoLoadsAtOnceEachShowAFeed() throws Exception {
		NewsActivity activity = startLoaded();
		// The screen again, as after a rotation: both screens refresh at once
		NewsActivity again = startLoaded();
		ListAdapter adapter = activity.getListAdapter(), adapterAgain = again.getListAdapter();
		shadowOf(activity).clickMenuItem(R.id.menu_update_news);
		shadowOf(again).clickMenuItem(R.id.menu_update_news);
		// both results are in before either screen shows its own
		Thread.sleep(1000);
		// FeedService.feedResult is one static field shared by both loads; the wait requires each
		// screen to get a new adapter all the same.
		waitFor(() -> activity.getListAdapter() != adapter && again.getListAdapter() != adapterAgain);
		assertEquals(3, again.getListAdapter().getCount());
	}

	@Test
	public void aFeedThatCannotBeLoadedIsNotKeptAndLeavesTheSwitcherOn() throws Exception {
		// The API answers responseData null: a Feed with no entries
		FeedService.getFeedFromUrl("http://www.example.org/rss/absent.xml");
		// getFeedFromUrl clears feedResult and returns at once, so this waits for the worker to
		// set it.
		waitFor(() -> FeedService.feedResult != null);
		assertNull(FeedService.feedResult.getEntries());

		// NewsActivity's first feed cannot be loaded either. No other source can be chosen while
		// it loads; then there is no list, and nothing is kept: the refresh loads it
		NewsActivity activity;
		// A listening socket that never answers keeps the load from ending, so the disabled
		// switcher can be seen while the load is still running.
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty("feed.api.url", "http://localhost:" + silent.getLocalPort() + "/");
			activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
			assertFalse(activity.findViewById(R.id.textSwitcher).isEnabled());
		}
		TextSwitcher switcher = (TextSwitcher) activity.findViewById(R.id.textSwitcher);
		waitFor(switcher::isEnabled);
		// A failed first load leaves its slot null, not holding a Feed with no entries.
		assertNull(NewsActivity.feeds[0]);
		assertNull(activity.getListAdapter());
		// Points feed.api.url back at the local API before the refresh.
		FeedStandIn.start();
		shadowOf(activity).clickMenuItem(R.id.menu_update_news);
		waitFor(() -> activity.getListAdapter() != null);

		// A refresh that fails keeps the feed loaded before; a source that fails is left again
		Object loaded = NewsActivity.feeds[0];
		// A path the local API does not serve, so both the next refresh and the next source fail.
		System.setProperty("feed.api.url", "http://localhost:" + FeedStandIn.PORT + "/absent");
		shadowOf(activity).clickMenuItem(R.id.menu_update_news);
		waitFor(switcher::isEnabled);
		assertSame(loaded, NewsActivity.feeds[0]);
		switcher.performClick();
		waitFor(switcher::isEnabled);
		// feeds[1] is the next source's slot; it stays null after that source's load fails.
		assertNull(NewsActivity.feeds[1]);
	}

	@Test
	public void anImageWithARelativeAddressLeavesTheNextOneShown() {
		// The first image has a relative src that cannot be fetched; the second is an absolute
		// address on the local API.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("content",
				"<img src=\"images/soccer_city.jpg\"><img src=\"http://localhost:" + FeedStandIn.PORT + "/images/soccer_city.jpg\">");
		TextView content = (TextView) Robolectric.buildActivity(DetailsActivity.class, intent).setup().get()
				.findViewById(R.id.contentDetailTextView);
		int width = Drawable.createFromPath("stubs/feeds/images/soccer_city.jpg").getIntrinsicWidth();
		// The wait ends when the second span takes the served file's width, which shows that the
		// first image's failure does not stop the second.
		waitFor(() -> ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[1]
				.getDrawable().getBounds().width() == width);
	}
}
