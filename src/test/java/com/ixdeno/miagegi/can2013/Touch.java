package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.Predicate;

/** The tests' finger. */
final class Touch {

	/** A finger moving from fromX to toX in 20 ms at height y, given to the view; returns the lift's result. */
	static boolean swipe(View view, float fromX, float toX, float y) {
		return swipe(view::dispatchTouchEvent, fromX, toX, y);
	}

	/** The same finger given to the activity's own onTouchEvent, as Activity.dispatchTouchEvent does. */
	static boolean swipe(Activity activity, float fromX, float toX, float y) {
		return swipe(activity::onTouchEvent, fromX, toX, y);
	}

	private static boolean swipe(Predicate<MotionEvent> target, float fromX, float toX, float y) {
		long t = SystemClock.uptimeMillis();
		target.test(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		target.test(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		return target.test(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}
}
