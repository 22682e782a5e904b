package com.ixdeno.miagegi.can2013;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ViewAnimator shadow flips without the in and out animations, so their
 * listeners never run: this one leaves the framework's code to run, animations included.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
