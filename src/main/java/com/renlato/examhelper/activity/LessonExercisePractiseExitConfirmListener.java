/*
 * Confirms leaving lesson practice: closes the activity's dbHelper first, then opens the chapter
 * list and finishes the practice screen.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class LessonExercisePractiseExitConfirmListener implements DialogInterface.OnClickListener{
	final LessonExercisePractiseActivity activity;
	LessonExercisePractiseExitConfirmListener(LessonExercisePractiseActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		Intent intent = new Intent(activity, LessonExerciseActivity.class);
		activity.dbHelper.close();
		activity.startActivity(intent);
		activity.finish();		
	}

}
