package com.ixdeno.miagegi.can2013.rss.feed.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Les résultats lus dans les flux, un par match, sans le préfixe du titre :
 * "Afrique du Sud - Cap-Vert (score final : 0-0)"
 */
public class ScoreMatch {
	private List<String> results = new ArrayList<String>();

	public List<String> getResults() {
		return this.results;
	}

	public void addResult(String result) {
		this.results.add(result);
	}
}
