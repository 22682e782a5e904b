package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * Activité d'affichage d'une page web pour mbombela stadium
 */
public class MbombelaActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mbombela);

		// Affichage du descriptif du stade
		final WebView descriptionView = (WebView) findViewById(R.id.mbombelaWebView);
		descriptionView.getSettings().setAllowFileAccess(true);
		descriptionView
				.loadUrl("file:///android_res/raw/mbombela_stadium.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_mbombela, menu);
		return true;
	}

}
