package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * Activité d'affichage d'une page web pour le stade Moses Mabhida
 */
public class MosesMabhidaActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moses_mabhida);

		// Affichage du descriptif du stade
		final WebView descriptionView = (WebView) findViewById(R.id.mosesMabhidaWebView);
		descriptionView.getSettings().setAllowFileAccess(true);
		descriptionView.loadUrl("file:///android_res/raw/moses_mabhida.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_moses_mabhida, menu);
		return true;
	}

}
