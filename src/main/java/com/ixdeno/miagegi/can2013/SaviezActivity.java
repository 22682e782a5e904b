/*
 * Shows saviez_vous.html from raw resources in the layout's WebView through an android_res file
 * URL; returning true without inflating anything leaves the options menu empty.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class SaviezActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saviez);
		
		// Launch HTML template
		
		WebView descriptionView = (WebView) findViewById(R.id.saviezWebView);
		descriptionView.getSettings().setAllowFileAccess(true);
        descriptionView.loadUrl("file:///android_res/raw/saviez_vous.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
