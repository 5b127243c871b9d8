package com.renlato.examhelper.listener;

import android.view.View;

/**
 * The Page view provider interface definition.
 *
 */
public interface PageViewProvider {
    /**
     * Each returned view is added as a child of MockExamViewFlipper, so it must not already have a
     * parent.
     */
    View getPreviousView();

    View getNextView();
}
