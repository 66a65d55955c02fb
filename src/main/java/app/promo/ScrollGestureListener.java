/*
 * Gesture listener that returns true from onScroll for every scroll, marking it consumed, and
 * keeps all other default callbacks.
 */
package app.promo;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
}
