package com.renlato.examhelper.listener;

/**
 * The Callback interface definition.
 *
 */
public interface FlipCallback {
    /**
     * FlingListener calls showPrevious for left-to-right flings and showNext for right-to-left
     * ones.
     */
    void showPrevious();

    void showNext();
}
