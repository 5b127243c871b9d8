package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

/**
 * This goes back from the chapter screen to the category screen, finishing the current one.
 */
final class ClassifyChapterBackListener implements View.OnClickListener
{
    final ClassifyExerciseChapterActivity activity;

    private ClassifyChapterBackListener(ClassifyExerciseChapterActivity classifyexercisechapteractivity)
    {
        activity = classifyexercisechapteractivity;
    }

    ClassifyChapterBackListener(ClassifyExerciseChapterActivity classifyexercisechapteractivity, byte byte0) {
        this(classifyexercisechapteractivity);
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, ClassifyExerciseActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
