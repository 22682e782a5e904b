package com.ixdeno.miagegi.can2013.google.feed.api.lib;

/**
 * Un flux chargé par FeedService
 */
public class Feed {
	/** null when the API gave no feed or the request failed */
	private Entry[] entries = null;

	public Feed(Entry[] entries) {
		this.entries = entries;
	}

	public Entry[] getEntries() {
		return this.entries;
	}
}
