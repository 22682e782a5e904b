package com.ixdeno.miagegi.can2013;

import java.io.IOException;
import java.net.Socket;

/**
 * Starts stubs/FeedApiStub.java, the stand-in of the feed API, once for the whole test run, and
 * points FeedService at it through the feed.api.url setting.
 */
public final class FeedStandIn {
	static final int PORT = 8642;

	public static void start() throws Exception {
		System.setProperty("feed.api.url", "http://localhost:" + PORT + "/ajax/services/feed/load");
		if (listening())
			return;
		final Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/FeedApiStub.java", String.valueOf(PORT), "stubs/feeds").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
		for (int i = 0; i < 200 && !listening(); i++)
			Thread.sleep(100);
	}

	private static boolean listening() {
		try (Socket socket = new Socket("localhost", PORT)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
