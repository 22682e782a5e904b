/*
 * Acts as a small menu screen: each of two image buttons from the layout gets a listener that
 * starts ButeurActivity or PalmaresActivity with an explicit intent, and the options menu is left
 * empty.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class RetroActivity extends Activity {

	private ImageButton buteurImageButton	= null;
	private ImageButton palmaresImageButton	= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retro);
		
		buteurImageButton = (ImageButton)findViewById(R.id.buteurButton);
		buteurImageButton.setOnClickListener(buteurClickListener);
		
		palmaresImageButton = (ImageButton)findViewById(R.id.palmaresButton);
		palmaresImageButton.setOnClickListener(palmaresClickListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Field initializers run at construction, so this listener already exists when onCreate
	 * attaches it; RetroActivity.this is needed because a bare this here would be the listener,
	 * not a Context.
	 */
	private View.OnClickListener buteurClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RetroActivity.this.startActivity(new Intent(RetroActivity.this, ButeurActivity.class));
		}
	};
	
	private View.OnClickListener palmaresClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RetroActivity.this.startActivity(new Intent(RetroActivity.this, PalmaresActivity.class));
		}
	};
}
