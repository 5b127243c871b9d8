/*
 * Scores and ends the exam from a dialog button that holds the activity directly. It stops the
 * timer, then counts answers that equal their question's key into correctCount. Each other
 * question is recorded in examDatabase for the current course unless isWrong already finds it. It
 * then opens MockExamResultActivity with the score, time used, chapter, count and answerFlags, and
 * finishes.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

final class SubmitExamDialogClickListener implements DialogInterface.OnClickListener {

	final MockExamPractiseActivity activity;

	SubmitExamDialogClickListener(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Cancelling first means no more countdown ticks are scheduled while the results are
		// built.
		activity.timer.cancel();
		int len = activity.questions.size();
		// 当前课程，随错题一起保存
		int course = ((MyApp) activity.getApplicationContext()).getCourse();
		activity.examDatabase.open();
		for (int i = 0; i < len; i++) {
			// An answer counts only when it equals the key exactly, e.g. "3" against "3";
			// correctCount is added to, not reset.
			if (activity.userAnswers.get(i).equals(
					activity.questions.get(i).get("answer"))) {
				activity.correctCount++;
			} else {
				IntHolder favor = new IntHolder();
				favor.setQuestionId((Integer) (activity.questions.get(i)
						.get("questionid")));
				favor.setChapterId((Integer) (activity.questions.get(i)
						.get("chapter")));
				favor.setCourseId(course);
				if (!activity.examDatabase.isWrong(favor)) {
					activity.examDatabase.addWrong(favor);
					Log.i("favor", "__" + favor.getQuestionId());
				}
			}
		}
		activity.examDatabase.close();
		Intent intent = new Intent(activity, MockExamResultActivity.class);
		intent.putExtra("score", activity.correctCount);
		intent.putExtra("time", activity.timeUsed);
		intent.putExtra("chapterId", activity.chapterId);
		intent.putExtra("number", activity.questions.size());
		intent.putStringArrayListExtra("list", activity.answerFlags);
		activity.startActivity(intent);
		activity.finish();
	}

}
