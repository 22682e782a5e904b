/*
 * Shows a static page: the layout's WebView loads palmares.html from the app's raw resources
 * through an android_res file URL, and the options menu stays empty because nothing is inflated
 * into it.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class PalmaresActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_palmares);
		
		// Launch HTML template
		
		WebView descriptionView = (WebView) findViewById(R.id.palmaresWebView);
		descriptionView.getSettings().setAllowFileAccess(true);
        descriptionView.loadUrl("file:///android_res/raw/palmares.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
