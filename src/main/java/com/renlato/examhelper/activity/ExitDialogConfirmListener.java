/*
 * Positive button of the exit dialog: through the owning click listener it reaches the practice
 * activity, closes its dbHelper, opens the chapter list and finishes practice.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitDialogConfirmListener implements DialogInterface.OnClickListener{
	final LessonExercisePractiseExitClickListener owner;
	ExitDialogConfirmListener(LessonExercisePractiseExitClickListener owner){
		this.owner=owner;	}    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, LessonExerciseActivity.class);
		owner.activity.dbHelper.close();
		owner.activity.startActivity(intent);
		owner.activity.finish();		
	}

}
