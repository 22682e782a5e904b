package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class Day_2_Activity extends Activity {

	/**
	 * Shows the static layout activity_day_2_; nothing else is set up here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_2_);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_day_2_, menu);
		return true;
	}

}
