package com.ixdeno.miagegi.can2013.google.feed.api.lib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import android.util.Log;

/**
 * Client de l'API Google AJAX Feed : elle change l'URL d'un flux RSS en JSON. The API's address is
 * the system property feed.api.url, by default the service's own.
 */
public class FeedService {
	/**
	 * The last loaded feed, set from the loading thread: callers spin until it is non-null. A Feed
	 * whose entries are null when the API gave no feed or the request failed.
	 */
	public static volatile Feed feedResult = null;

	/**
	 * Returns at once; the feed is loaded off the UI thread into feedResult. feedResult is cleared
	 * first, so that the caller waits for this feed and not for an earlier one.
	 */
	public static void getFeedFromUrl(final String url) {
		feedResult = null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Entry[] entries = null;
				try {
					URL load = new URL(System.getProperty("feed.api.url",
							"http://ajax.googleapis.com/ajax/services/feed/load")
							+ "?v=1.0&q=" + URLEncoder.encode(url, "UTF-8"));
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							load.openStream(), "UTF-8"));
					StringBuilder json = new StringBuilder();
					String line;
					while ((line = reader.readLine()) != null)
						json.append(line).append('\n');
					reader.close();

					JSONObject response = new JSONObject(json.toString());
					// responseData is null when the API could not load the feed
					if (!response.isNull("responseData")) {
						JSONArray items = response.getJSONObject("responseData")
								.getJSONObject("feed").getJSONArray("entries");
						Entry[] loaded = new Entry[items.length()];
						for (int i = 0; i < items.length(); i++) {
							JSONObject item = items.getJSONObject(i);
							loaded[i] = new Entry(item.getString("title"),
									item.getString("publishedDate"),
									item.getString("contentSnippet"),
									item.getString("content"));
						}
						entries = loaded;
					} else
						Log.i("FeedService", response.optString("responseDetails"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				feedResult = new Feed(entries);
			}
		}).start();
	}
}
