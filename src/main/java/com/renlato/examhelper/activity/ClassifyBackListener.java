/*
 * On click, opens ClassifyExerciseActivity and finishes the practice activity so it is not left on
 * the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class ClassifyBackListener implements View.OnClickListener
{
    final ClassifyExercisePractiseActivity activity;

    ClassifyBackListener(ClassifyExercisePractiseActivity classifyexercisepractiseactivity)
    {
        activity = classifyexercisepractiseactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, ClassifyExerciseActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
