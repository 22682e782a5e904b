/*
 * Fills the grid with a GridViewImageAdapter built over two fixed labels and inflates this
 * screen's options menu.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.GridView;

import com.ixdeno.miagegi.can2013.adapters.GridViewImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class Day_1_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_1_);
		// These two strings, in this order, are the only data handed to the adapter.
		List<String> labels = new ArrayList<String>();
		labels.add("AZERTY");
		labels.add("QWERTY");
		GridView gridview = (GridView) findViewById(R.id.gridview);
	    gridview.setAdapter(new GridViewImageAdapter(this, labels));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_day_1_, menu);
		return true;
	}

}
