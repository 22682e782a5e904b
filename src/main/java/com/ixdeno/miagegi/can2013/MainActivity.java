/*
 * Home screen with six image buttons that share one click listener. A click shrinks the tapped
 * view with a shared scale animation, and when that animation ends the listener opens the screen
 * that matches the button's id. The news screen opens only when checkConnectionState finds a
 * connected network; otherwise a toast shows unavailable_connection_msg. The options menu's about
 * item shows a dialog built in onCreate.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends Activity {
	private ImageView newsImageView = null;
	private ImageView daysImageView = null;
	private ImageView stadiumImageView = null;
	private ImageView ratingImageView = null;
	private ImageView peopleImageView = null;
	private ImageView retroCanImageView = null;
	/**
	 * One animation object shared by all six buttons, built in onCreate.
	 */
	private ScaleAnimation animation = null;
	/**
	 * Built once with the about layout and title, and shown again on each about selection.
	 */
	private Dialog alertDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		this.alertDialog = new Dialog(this);
		this.alertDialog.setContentView(R.layout.about_layout);
		this.alertDialog.setTitle(getResources().getString(R.string.about_text));
		
		this.newsImageView = (ImageView) findViewById(R.id.newsButton);
		this.newsImageView.setOnClickListener(this.imageViewClick);

		// Scales the view from full size to nothing on both axes around its center, the pivot
		// being half its width and height, over 500 ms.
		this.animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		this.animation.setDuration(500);

		this.daysImageView = (ImageView) findViewById(R.id.daysButton);
		this.daysImageView.setOnClickListener(this.imageViewClick);

		this.stadiumImageView = (ImageView) findViewById(R.id.stadiumButton);
		this.stadiumImageView.setOnClickListener(this.imageViewClick);

		this.ratingImageView = (ImageView) findViewById(R.id.ratingButton);
		this.ratingImageView.setOnClickListener(this.imageViewClick);

		this.peopleImageView = (ImageView) findViewById(R.id.peopleButton);
		this.peopleImageView.setOnClickListener(this.imageViewClick);
		
		this.retroCanImageView = (ImageView) findViewById(R.id.retroCanButton);
		this.retroCanImageView.setOnClickListener(this.imageViewClick);
	}

	/**
	 * Shared by all six image views; the view id picks the destination once the shrink finishes.
	 */
	private View.OnClickListener imageViewClick = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			v.startAnimation(MainActivity.this.animation);
			// Each click replaces the listener on the shared animation, so the listener from the
			// latest click is the one called when it ends.
			MainActivity.this.animation
					.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// v is final in onClick so that this inner listener can read its id.
							switch (v.getId()) {
							case R.id.newsButton:
								// The news screen needs a network; without one, only a long toast
								// is shown.
								if (checkConnectionState()) {
									startActivity(new Intent(MainActivity.this, NewsActivity.class));
								} else {
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(
															R.string.unavailable_connection_msg),
											Toast.LENGTH_LONG).show();
								}
								break;
							case R.id.ratingButton:
								startActivity(new Intent(MainActivity.this, 
										SlidingResultActivity.class));
								break;
							case R.id.peopleButton:
								startActivity(new Intent(MainActivity.this, 
										CountriesActivity.class));
								break;
							case R.id.stadiumButton:
								startActivity(new Intent(MainActivity.this, 
										SlidindStadiumActivity.class));
								break;
							case R.id.daysButton:
								startActivity(new Intent(MainActivity.this,
										SaviezActivity.class));
								break;
							case R.id.retroCanButton:
								startActivity(new Intent(MainActivity.this, 
										RetroActivity.class));
							default:
								break;
							}
						}
					});
		}
	};

	/**
	 * Vérifie si on est connecté à internet
	 * 
	 * @return true si l'utilisateur est connecté, false sinon
	 */
	private boolean checkConnectionState() {
		// False when the list is null or empty or no network is connected; true as soon as any
		// network, of any type, reports CONNECTED.
		boolean state = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
		if (networkInfo != null) {
			for (int i = 0; i < networkInfo.length; i++) {
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					state = true;
					break;
				}
			}
		}
		return state;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the about item has an action here; every item is then also passed to the
		// superclass, whose result is returned.
		switch (item.getItemId()) {
		case R.id.menu_about_main:
			this.alertDialog.show();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
