/*
 * Handles a tap on the lesson-exercise button by starting LessonExerciseActivity and finishing the
 * hosting NurseExamHelperActivity, which removes the main screen from the back stack.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.activity.LessonExerciseActivity;

final class LessonExerciseClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	LessonExerciseClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onClick(View v) {
		 Intent intent = new Intent(activity,LessonExerciseActivity.class);
	     activity.startActivity(intent);
	     activity.finish();
		
	}

}
