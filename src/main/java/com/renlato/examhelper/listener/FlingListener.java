/*
 * Turns horizontal flings into page changes on the registered FlipCallback: a leftward fling calls
 * showNext, a rightward one showPrevious. With no callback set it defers to the default listener,
 * and flings that are too short, too slow or mostly vertical turn no page.
 */
package com.renlato.examhelper.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Fling Listener used in Mock Exam.
 *
 */
public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    private FlipCallback callback;

    public final void setCallback(FlipCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        boolean fresult = false;
        if (callback == null) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();

        // Both limits are 100, in pixels and pixels per second: a fling from x=400 to x=200 at
        // velocityX -800 passes, and since x1 > x2 it calls showNext.
        if (Math.abs(x1 - x2) > 100 && Math.abs(velocityX) > 100) {
            // A fling that moved further vertically than horizontally still returns true, so it
            // counts as handled without turning a page.
            if (Math.abs(x1 - x2) < Math.abs(y1 - y2)) {
                fresult = true;
            } else if (x1 > x2) {
                callback.showNext();
                fresult = true;
            } else {
                callback.showPrevious();
                fresult = true;
            }
        }

        return fresult;
    }
}
