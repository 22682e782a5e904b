/*
 * Presents five stadium pages in a ViewFlipper, each with a WebView and prev/next arrows. Arrows
 * call MovePrev or MoveNext directly; touches on the WebViews and on the activity go to one
 * GestureDetector, whose onFling calls the same methods for swipes wider than half the screen.
 * Each move rebuilds the slide animations for its direction and flips the view, and when the
 * outgoing animation ends Navigate loads the HTML for the page now shown. Only the first WebView
 * gets its page in onCreate; the other four stay blank until navigated to.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class SlidindStadiumActivity extends Activity implements GestureDetector.OnGestureListener {

	
	/**
	 * Shared by all five WebView touch listeners and by onTouchEvent, so a swipe anywhere reaches
	 * the same onFling.
	 */
	private GestureDetector 	gestureDetector 	= null;
	private ViewFlipper 		viewFlipper 		= null;
	private WebView 			webView 			= null;
	private WebView 			webView2 			= null;
	private WebView 			webView3 			= null;
	private WebView 			webView4 			= null;
	private WebView 			webView5 			= null;
	/**
	 * Slide-in and slide-out animations; they are replaced on each move so their direction matches
	 * it.
	 */
	private TranslateAnimation  translateAnimation 	= null;
	private TranslateAnimation  translateAnimation2 = null;
	private ImageView			prevImageView 		= null;
	private ImageView			nextImageView 		= null;
	private ImageView			prevImageView2 		= null;
	private ImageView			nextImageView2 		= null;
	private ImageView			prevImageView3 		= null;
	private ImageView			nextImageView3 		= null;
	private ImageView			prevImageView4 		= null;
	private ImageView			nextImageView4 		= null;
	private ImageView			prevImageView5 		= null;
	private ImageView			nextImageView5 		= null;
	
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sligind_staium);
		
		// Every prev arrow shares prevImageViewClick and every next arrow shares
		// nextImageViewClick, so each arrow acts on the flipper, not on its own page.
		prevImageView = (ImageView) findViewById(R.id.prevImageViewView);
		prevImageView.setOnClickListener(prevImageViewClick);
		nextImageView = (ImageView) findViewById(R.id.nextImageViewView);
		nextImageView.setOnClickListener(nextImageViewClick);
		
		prevImageView2 = (ImageView) findViewById(R.id.prevImageViewView2);
		prevImageView2.setOnClickListener(prevImageViewClick);
		nextImageView2 = (ImageView) findViewById(R.id.nextImageViewView2);
		nextImageView2.setOnClickListener(nextImageViewClick);
		
		prevImageView3 = (ImageView) findViewById(R.id.prevImageViewView3);
		prevImageView3.setOnClickListener(prevImageViewClick);
		nextImageView3 = (ImageView) findViewById(R.id.nextImageViewView3);
		nextImageView3.setOnClickListener(nextImageViewClick);
		
		prevImageView4 = (ImageView) findViewById(R.id.prevImageViewView4);
		prevImageView4.setOnClickListener(prevImageViewClick);
		nextImageView4 = (ImageView) findViewById(R.id.nextImageViewView4);
		nextImageView4.setOnClickListener(nextImageViewClick);
		
		prevImageView5 = (ImageView) findViewById(R.id.prevImageViewView5);
		prevImageView5.setOnClickListener(prevImageViewClick);
		nextImageView5 = (ImageView) findViewById(R.id.nextImageViewView5);
		nextImageView5.setOnClickListener(nextImageViewClick);
		
		viewFlipper = (ViewFlipper) findViewById(R.id.stadiumViewFlipper);
		
		// The activity itself is the listener, so onFling and the other callbacks below receive
		// the gestures.
		gestureDetector = new GestureDetector(this);
		
		// Starts in the next direction: the incoming page slides from x equal to the display width
		// to 0 and the outgoing one from 0 to minus the width, 500 ms each; with a width of 480
		// that is 480 to 0 and 0 to -480.
		translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, getWindowManager().getDefaultDisplay().getWidth(), 
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		translateAnimation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, 
				TranslateAnimation.ABSOLUTE, -(getWindowManager().getDefaultDisplay().getWidth()), TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		
		translateAnimation.setDuration(500);
		translateAnimation2.setDuration(500);
		
		viewFlipper.setInAnimation(translateAnimation);
		viewFlipper.setOutAnimation(translateAnimation2);
		
		webView = (WebView) findViewById(R.id.descriptionStadiumView);
		
		// Returning the detector's result lets the WebView still handle the touch unless the
		// detector consumed it, as onFling does by returning true.
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	
		// Only this first page is loaded here; the other pages are loaded by Navigate.
		webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl("file:///android_res/raw/soccer_city.html");
        
        webView2 = (WebView) findViewById(R.id.descriptionStadiumView2);
		
		webView2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		
		// No page is loaded yet; webView2 to webView5 stay empty until Navigate runs for their
		// page.
		webView2.getSettings().setAllowFileAccess(true);
        
        webView3 = (WebView) findViewById(R.id.descriptionStadiumView3);
		
        webView3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
        
        webView3.getSettings().setAllowFileAccess(true);
		
        webView4 = (WebView) findViewById(R.id.descriptionStadiumView4);
		
        webView4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
        
        webView4.getSettings().setAllowFileAccess(true);
		
        webView5 = (WebView) findViewById(R.id.descriptionStadiumView5);
		
        webView5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
        
        webView5.getSettings().setAllowFileAccess(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false on down leaves the start of each touch to the WebView.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only horizontal travel counts: leftward goes to the next page, rightward to the previous
		// one.
		if(e2.getRawX() < e1.getRawX()) {
			// The travel must exceed half the display width: with a width of 480, a swipe from x
			// 400 to x 100 covers 300 > 240 and moves next, while 100 to 300 covers only 200 and
			// does nothing.
			if((e1.getRawX() - e2.getRawX()) > (getWindowManager().getDefaultDisplay().getWidth()/2)) {
				MoveNext();
			}
		} else if(e2.getRawX() >= e1.getRawX()) {
			if((e2.getRawX() - e1.getRawX()) > (getWindowManager().getDefaultDisplay().getWidth()/2)) {
				MovePrev();
			}
		}
		
		// Always reports the fling as handled, even when it was too short to move.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Scrolls are not consumed, so the touch listener passes scroll moves on to the WebView.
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
	 * Touches not consumed by a child view reach the same detector, so swiping outside the
	 * WebViews also flips pages.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Mirror of MoveNext: the incoming page enters from minus the width and the outgoing one
	 * leaves to plus the width; showPrevious wraps from the first page to the last.
	 */
	private void MovePrev() {
		translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, -(getWindowManager().getDefaultDisplay().getWidth()), 
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		translateAnimation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, 
				TranslateAnimation.ABSOLUTE, getWindowManager().getDefaultDisplay().getWidth(), TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		
		translateAnimation.setDuration(500);
		translateAnimation2.setDuration(500);
		
		viewFlipper.setInAnimation(translateAnimation);
		viewFlipper.setOutAnimation(translateAnimation2);
		
		viewFlipper.showPrevious();
		
		// When the outgoing slide ends, Navigate gets the flipper's current view, which is already
		// the new page after showPrevious.
		translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			
			@Override
			public void onAnimationRepeat(Animation animation) { }
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Navigate(viewFlipper.getCurrentView());
			}
		});
	}
	
	/**
	 * Slides the next page in from the right and the current one out to the left; showNext wraps
	 * from the last page to the first.
	 */
	private void MoveNext() {
		translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, getWindowManager().getDefaultDisplay().getWidth(), 
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		translateAnimation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, 
				TranslateAnimation.ABSOLUTE, -(getWindowManager().getDefaultDisplay().getWidth()), TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		
		translateAnimation.setDuration(500);
		translateAnimation2.setDuration(500);
		
		viewFlipper.setInAnimation(translateAnimation);
		viewFlipper.setOutAnimation(translateAnimation2);
		
		viewFlipper.showNext();

		// Loading waits until the slide-out ends, so the page's HTML is fetched for the child now
		// displayed.
		translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			
			@Override
			public void onAnimationRepeat(Animation animation) { }
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Navigate(viewFlipper.getCurrentView());
			}
		});
	}
	
	/**
	 * Maps the shown page's container id to its HTML file and loads it into that page's WebView; a
	 * view with any other id loads nothing, and each visit loads the page again.
	 */
	public void Navigate(View view) {
    	switch (view.getId()) {
		case R.id.linear1:
	        webView.loadUrl("file:///android_res/raw/soccer_city.html");
	        break;
		case R.id.linear2:
			webView2.loadUrl("file:///android_res/raw/nelson_mandela_stadium.html");
			break;
		case R.id.linear3:
			webView3.loadUrl("file:///android_res/raw/royal_bafokeng.html");
			break;
		case R.id.linear4:
			webView4.loadUrl("file:///android_res/raw/mbombela_stadium.html");
			break;
		case R.id.linear5:
			webView5.loadUrl("file:///android_res/raw/moses_mabhida.html");
			break;
		}
    }
	
	/**
	 * One listener is shared by all five next arrows; it ignores which arrow was clicked.
	 */
	private View.OnClickListener nextImageViewClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MoveNext();
		}
	};
	
	/**
	 * Shared by all five prev arrows, like nextImageViewClick.
	 */
	private View.OnClickListener prevImageViewClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MovePrev();
		}
	};
}
