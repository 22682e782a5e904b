/*
 * Shows the Royal Bafokeng page: the layout's WebView loads royal_bafokeng.html from raw
 * resources, the same file SlidindStadiumActivity loads for its third page, and the options menu
 * is filled from activity_royal_bafokeng.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class RoyalBafokengActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_royal_bafokeng);
		
		// Launch HTML template
		
		WebView descriptionView = (WebView) findViewById(R.id.royalBafokengWebView);
		descriptionView.getSettings().setAllowFileAccess(true);
        descriptionView.loadUrl("file:///android_res/raw/royal_bafokeng.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_royal_bafokeng, menu);
		return true;
	}
}
