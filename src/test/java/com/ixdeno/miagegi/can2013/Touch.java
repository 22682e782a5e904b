package com.ixdeno.miagegi.can2013;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** The tests' finger. */
final class Touch {

	/** A finger moving from fromX to toX in 20 ms at height y, given to the view; returns the lift's result. */
	static boolean swipe(View view, float fromX, float toX, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		return view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}
}
