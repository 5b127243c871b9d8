/*
 * Asks for confirmation before leaving lesson practice. The dialog cannot be cancelled by Back or
 * an outside tap, so one of its two buttons must be chosen: confirm leaves through
 * ExitDialogConfirmListener, while cancel does nothing.
 */
package com.renlato.examhelper.activity;

import android.app.AlertDialog;
import android.view.View;

import com.renlato.examhelper.R;

final class LessonExercisePractiseExitClickListener implements
		android.view.View.OnClickListener {
	final LessonExercisePractiseActivity activity;

	LessonExercisePractiseExitClickListener(LessonExercisePractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.nurse);
		builder.setTitle("确认信息");
		builder.setMessage("确认退出本次考核?");
		builder.setPositiveButton("确定", new ExitDialogConfirmListener(this));		
		builder.setNegativeButton("取消",new ExitDialogCancelListener(this));
		builder.create().show();

	}

}
