/*
 * Displays the quarter-final layout with no logic of its own and fills the options menu from the
 * activity_quarter_final menu resource.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class QuarterFinalActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quarter_final);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_quarter_final, menu);
		return true;
	}
}
