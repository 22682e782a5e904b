package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * Activité d'affichage d'une page web pour le stade Nelson Mandela Bay
 */
public class NelsonMandelaBayActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nelson_mandela_bay);

		// Affichage du descriptif du stade
		final WebView descriptionView = (WebView) findViewById(R.id.nelsonMandelaWebView);
		descriptionView.getSettings().setAllowFileAccess(true);
		descriptionView
				.loadUrl("file:///android_res/raw/nelson_mandela_stadium.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_nelson_mandela_bay, menu);
		return true;
	}

}
