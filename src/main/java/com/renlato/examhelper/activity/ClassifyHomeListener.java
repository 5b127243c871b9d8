/*
 * On click, opens NurseExamHelperActivity and finishes ClassifyExerciseActivity so it is not left
 * behind on the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class ClassifyHomeListener implements View.OnClickListener
{
    final ClassifyExerciseActivity activity;

    ClassifyHomeListener(ClassifyExerciseActivity classifyexerciseactivity)
    {
        activity = classifyexerciseactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, NurseExamHelperActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
