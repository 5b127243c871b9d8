/*
 * Scores the exam when the time-up dialog is confirmed. It stops the timer and adds each answer
 * equal to its question's "answer" value to correctCount. It then passes the same extras as the
 * submit path to MockExamResultActivity and finishes, but unlike that path it writes no wrong
 * questions to examDatabase.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class TimeUpDialogClickListener implements DialogInterface.OnClickListener {

	final PractiseTimerHandler handler;

	TimeUpDialogClickListener(PractiseTimerHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.timer.cancel();
		int len = handler.activity.questions.size();
		for (int i = 0; i < len; i++) {
			if (handler.activity.userAnswers.get(i)
					.equals(handler.activity.questions.get(i).get("answer"))) {
				handler.activity.correctCount++;
			}
		}
		Intent intent = new Intent(
				this.handler.activity, MockExamResultActivity.class);
		intent.putStringArrayListExtra("list", handler.activity.answerFlags);
		intent.putExtra("score", handler.activity.correctCount);
		intent.putExtra("time", handler.activity.timeUsed);
		intent.putExtra("chapterId", handler.activity.chapterId);
		intent.putExtra("number", handler.activity.questions.size());
		this.handler.activity.startActivity(intent);
		this.handler.activity.finish();
	}

}
