/*
 * A ViewFlipper that shows one page at a time from a PageViewProvider, driven by horizontal
 * flings. setPageProvider connects a FlingListener back to this flipper through a GestureDetector,
 * and touch interception feeds that detector. Each page change inserts the new view at index 0 and
 * displays it, dropping any older page, so the flipper holds no more than two children when views
 * are added only through showNext and showPrevious.
 */
package com.renlato.examhelper.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.renlato.examhelper.R;

/**
 * Customized ViewFlipper used in Mock Exam.
 *
 */
public class MockExamViewFlipper extends ViewFlipper implements FlipCallback {
    private GestureDetector gestureDetector = null;
    private PageViewProvider pageProvider = null;

    public MockExamViewFlipper(Context context) {
        super(context);
    }

    public MockExamViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void showNext() {
        if (pageProvider != null) {
            int index = getChildCount();
            // Trace: the first call finds 0 children and just adds the page, the second finds 1
            // and animates to the new page, and from the third on it finds 2 and first drops index
            // 1, the page before the current one.
            if (index == 2) {
                removeViewAt(1);
            }
            addView(pageProvider.getNextView(), 0);
            // The first page appears without animation, because nothing is being flipped away.
            if (0 != index) {
                setInAnimation(getContext(), R.anim.animation_right_in);
                setOutAnimation(getContext(), R.anim.animation_left_out);
                setDisplayedChild(0);
            }
        }
    }

    /**
     * Until this is called, showNext and showPrevious do nothing and touches are not intercepted.
     */
    public final void setPageProvider(PageViewProvider pageProvider) {
        this.pageProvider = pageProvider;

        FlingListener flingListener = new FlingListener();
        flingListener.setCallback(this);
        this.gestureDetector = new GestureDetector(flingListener);
    }

    @Override
    public final void showPrevious() {
        if (pageProvider != null) {
            int index = getChildCount();
            if (index == 2) {
                removeViewAt(1);
            }
            addView(pageProvider.getPreviousView(), 0);
            if (0 != index) {
                setInAnimation(getContext(), R.anim.animation_left_in);
                setOutAnimation(getContext(), R.anim.animation_right_out);
                setDisplayedChild(0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns the detector's result, so a handled fling takes the touch stream from the child
        // page.
        return gestureDetector != null ? gestureDetector.onTouchEvent(ev): super.onInterceptTouchEvent(ev);
    }
}
