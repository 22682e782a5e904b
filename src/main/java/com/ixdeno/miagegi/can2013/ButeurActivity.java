/*
 * Shows two local HTML pages about top scorers in a ViewFlipper and moves between them with a
 * horizontal swipe. Touches on either WebView, or inside the two slide layouts, go to one
 * GestureDetector; this activity is its listener, so a long enough fling lands in onFling. onFling
 * calls showNext, which plays a 500 ms slide out to the left and a slide in from the right. When
 * the outgoing slide ends, the second page is loaded into the second WebView.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Activité d'affichage des meilleurs buteur de la CAN 2013
 */
public class ButeurActivity extends Activity implements GestureDetector.OnGestureListener {
	/**
	 * Page loaded into the first WebView in onCreate; onFling also reloads it when urlinfo is
	 * null.
	 */
	private String url = null;
	/**
	 * Page loaded into the second WebView each time the outgoing slide animation ends.
	 */
	private String urlinfo = null;
	/**
	 * Fed by the touch listeners of both WebViews and by onTouchEvent, so swipes over the pages
	 * and over the slide layouts are recognized alike.
	 */
	private GestureDetector gestureDetector = null;
	/**
	 * Incoming page: starts one screen width to the right and slides to its place.
	 */
	private TranslateAnimation translateAnimation = null;
	/**
	 * Outgoing page: slides from its place to one screen width past the left edge.
	 */
	private TranslateAnimation translateAnimation2 = null;
	private WebView descriptionView = null;
	private WebView descriptionView2 = null;
	private ViewFlipper viewFlipper = null;
	/**
	 * Vertical bands checked in onTouchEvent; only touches inside one of these two layouts reach
	 * the gesture detector.
	 */
	private LinearLayout layoutSlide = null;
	private LinearLayout layoutSlide2 = null;

	private View.OnClickListener buteurImageViewClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ButeurActivity.this.viewFlipper.showNext();

			ButeurActivity.this.translateAnimation2
					.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (ButeurActivity.this.urlinfo != null) {
								ButeurActivity.this.descriptionView2
										.loadUrl(ButeurActivity.this.urlinfo);
							}
						}
					});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buteur);
		this.viewFlipper = (ViewFlipper) findViewById(R.id.buteurViewFlipper);
		this.layoutSlide = (LinearLayout) findViewById(R.id.layoutSlide);
		this.layoutSlide2 = (LinearLayout) findViewById(R.id.layoutSlide2);
		// The one-argument constructor takes this activity as its OnGestureListener.
		this.gestureDetector = new GestureDetector(this);

		// Initialisation des animation pour le switch entre les écrans
		this.translateAnimation = new TranslateAnimation(
				getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
		this.translateAnimation2 = new TranslateAnimation(0,
				-getWindowManager().getDefaultDisplay().getWidth(), 0, 0);
		// Both animations last 500 ms, so the pages move in step.
		this.translateAnimation.setDuration(500);
		this.translateAnimation2.setDuration(500);

		// showNext on the flipper plays these two animations.
		this.viewFlipper.setInAnimation(this.translateAnimation);
		this.viewFlipper.setOutAnimation(this.translateAnimation2);

		this.url = "file:///android_res/raw/buteur1.html";
		this.urlinfo = "file:///android_res/raw/buteur2.html";

		// Affichage de la page des buteurs
		this.descriptionView = (WebView) findViewById(R.id.buteurWebView);

		// The detector's return value decides whether the WebView still gets the event.
		this.descriptionView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		this.descriptionView.getSettings().setAllowFileAccess(true);

		if (this.url != null) {
			this.descriptionView.loadUrl(this.url);
		}

		this.descriptionView2 = (WebView) findViewById(R.id.buteurWebView2);

		this.descriptionView2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		this.descriptionView2.getSettings().setAllowFileAccess(true);
		this.descriptionView2.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);

		this.descriptionView.setBackgroundColor(Color.TRANSPARENT);
		this.descriptionView2.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The detector returns this value for a press, so the WebView touch listeners return false and
	 * the WebView still receives the press.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Flips when the horizontal travel from start to finish is more than half the screen width, in
	 * either direction, and speed is ignored. Both directions call showNext, so direction does not
	 * choose the page. With a width of 480 the limit is 240: a swipe from x=400 to x=100 travels
	 * 300 and flips, one to x=200 travels 200 and does not.
	 */
	@Override
	public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX,
			float velocityY) {
		// Un glissement de plus d'une demi-largeur d'écran change de page
		if ((finish.getRawX() < start.getRawX() && 
				(start.getRawX() - finish.getRawX()) > (getWindowManager().getDefaultDisplay().getWidth()/2))
				||
				(finish.getRawX() >= start.getRawX() && 
				(finish.getRawX() - start.getRawX()) > (getWindowManager().getDefaultDisplay().getWidth()/2))) {
			this.viewFlipper.showNext();

			// The listener is set just after showNext starts the animation. The animation runs
			// over later frames, so its end is still reported here.
			this.translateAnimation2
					.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (ButeurActivity.this.urlinfo != null) {
								ButeurActivity.this.descriptionView2
										.loadUrl(ButeurActivity.this.urlinfo);
							} else {
								ButeurActivity.this.descriptionView
										.loadUrl(ButeurActivity.this.url);
							}
						}
					});
		}
		// Returns true even when the swipe was too short to flip.
		return true;
	}

	/**
	 * Vérifie si on est connecté à internet
	 * 
	 * @return true si l'utilisateur est connecté, false sinon
	 */
	private boolean checkConnectionState() {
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
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	/**
	 * Receives touches that no view consumed. It passes a touch to the gesture detector only when
	 * its screen Y lies within layoutSlide or, failing that, layoutSlide2; X is not checked. Any
	 * other touch is reported as not handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean finalTouch = false;
		// Reused for both layouts. Index 1 is the layout's top edge in screen coordinates, the
		// same space as getRawY.
		int[] pos = new int[2];
		this.layoutSlide.getLocationOnScreen(pos);
		
		// Both ends are inclusive: a touch exactly at the top or bottom edge counts.
		if ((event.getRawY() >= pos[1])
				&& (event.getRawY() <= pos[1]
						+ this.layoutSlide
								.getHeight())) {
			finalTouch = gestureDetector.onTouchEvent(event);
		} else {
			this.layoutSlide2
					.getLocationOnScreen(pos);

			if ((event.getRawY() >= pos[1])
					&& (event.getRawY() <= pos[1]
							+ this.layoutSlide2
									.getHeight())) {
				finalTouch = gestureDetector.onTouchEvent(event);
			}
		}
		return finalTouch;
	}
}
