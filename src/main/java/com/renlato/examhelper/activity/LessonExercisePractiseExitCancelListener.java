/*
 * Does nothing on click; the alert dialog dismisses itself, so the practice screen stays as it
 * was.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class LessonExercisePractiseExitCancelListener implements DialogInterface.OnClickListener{
	final LessonExercisePractiseActivity activity;
	LessonExercisePractiseExitCancelListener(LessonExercisePractiseActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
