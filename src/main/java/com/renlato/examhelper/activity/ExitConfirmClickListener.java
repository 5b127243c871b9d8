/*
 * Shows a confirmation dialog before leaving chapter practice, stating how many questions are
 * still unanswered. Confirm goes to ExitConfirmPositiveListener, which scores and leaves; cancel
 * goes to ExitConfirmNegativeListener.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.R;

final class ExitConfirmClickListener implements android.view.View.OnClickListener {
	final ChapterTricksPractiseActivity activity;

	ExitConfirmClickListener(ChapterTricksPractiseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		// The back key and outside taps cannot close the dialog, so the user must press one of the
		// two buttons.
		builder.setCancelable(false);
		builder.setIcon(R.drawable.nurse);
		builder.setTitle("确认信息");
			// The count is questions minus answered; for example, 20 questions with 5 answered
			// gives 15.
			builder.setMessage((new StringBuilder("您还有")).append(activity.questions.size() - activity.answeredCount).append("题没有回答，确认退出本次考核?").toString());
		builder.setPositiveButton("确定", new ExitConfirmPositiveListener(this));
		builder.setNegativeButton("取消", new ExitConfirmNegativeListener(this));
		builder.create().show();
	}
}
