package com.ixdeno.miagegi.can2013.google.feed.api.lib;

/**
 * Une entrée d'un flux, telle que l'API Google AJAX Feed la décrit
 */
public class Entry {
	private String title = null;
	private String publishedDate = null;
	private String contentSnippet = null;
	private String content = null;

	public Entry(String title, String publishedDate, String contentSnippet, String content) {
		this.title = title;
		this.publishedDate = publishedDate;
		this.contentSnippet = contentSnippet;
		this.content = content;
	}

	public String getTitle() {
		return this.title;
	}

	/** RFC 822, as in the RSS: "Sat, 19 Jan 2013 20:00:00 +0100" */
	public String getPublishedDate() {
		return this.publishedDate;
	}

	/** The content as plain text, for the list row */
	public String getContentSnippet() {
		return this.contentSnippet;
	}

	/** The content as HTML */
	public String getContent() {
		return this.content;
	}
}
