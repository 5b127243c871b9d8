/*
 * Home button of the lesson chapter list: opens the app's main screen and finishes this list so it
 * is dropped from the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class LessonExerciseHomeClickListener implements android.view.View.OnClickListener{
	final LessonExerciseActivity activity;
	LessonExerciseHomeClickListener(LessonExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NurseExamHelperActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
