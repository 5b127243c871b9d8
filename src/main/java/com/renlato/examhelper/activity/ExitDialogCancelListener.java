/*
 * Negative button of the exit dialog: it does nothing, and the dialog dismisses itself, so
 * practice simply continues.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class ExitDialogCancelListener implements DialogInterface.OnClickListener{
	final LessonExercisePractiseExitClickListener owner;
	ExitDialogCancelListener(LessonExercisePractiseExitClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
