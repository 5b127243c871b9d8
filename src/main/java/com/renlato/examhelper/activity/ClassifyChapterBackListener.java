/*
 * On click, opens ClassifyExerciseActivity and finishes the chapter activity so it is not left
 * behind on the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class ClassifyChapterBackListener implements View.OnClickListener
{
    final ClassifyExerciseChapterActivity activity;

    ClassifyChapterBackListener(ClassifyExerciseChapterActivity classifyexercisechapteractivity)
    {
        activity = classifyexercisechapteractivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, ClassifyExerciseActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
