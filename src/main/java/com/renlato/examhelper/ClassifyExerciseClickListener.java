/*
 * Handles a tap on the classify-exercise button by starting ClassifyExerciseActivity and finishing
 * the hosting NurseExamHelperActivity, which removes the main screen from the back stack.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.activity.ClassifyExerciseActivity;

final class ClassifyExerciseClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	ClassifyExerciseClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,ClassifyExerciseActivity.class);
		activity.startActivity(intent);
		activity.finish();
		
	}

}
