/*
 * Forwards each click to the FlipCallback's showNext. setListener must run before the first click,
 * since the callback starts null and onClick would throw NullPointerException.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.listener.FlipCallback;

final class ClassifyNextListener implements android.view.View.OnClickListener {

    private FlipCallback listener;
    final ClassifyExercisePractiseActivity activity;

    ClassifyNextListener(ClassifyExercisePractiseActivity classifyexercisepractiseactivity) {
        activity = classifyexercisepractiseactivity;
    }

    public final void setListener(FlipCallback flipcallback) {
        listener = flipcallback;
    }

    public final void onClick(View view) {
        listener.showNext();
    }
}
