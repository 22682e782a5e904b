package com.ixdeno.miagegi.can2013.rss.feed.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Les résultats lus dans les flux, un par match, sans le préfixe du titre :
 * "Afrique du Sud - Cap-Vert (score final : 0-0)". A feed's worker adds to them while the UI
 * thread reads them, so a reader goes through the results as they were when it began.
 */
public class ScoreMatch {
	private List<String> results = new CopyOnWriteArrayList<String>();

	public List<String> getResults() {
		return this.results;
	}

	public void addResult(String result) {
		this.results.add(result);
	}
}
