/*
 * Scores and ends the exam when the submit dialog is confirmed. It stops the timer, then walks
 * every question: an answer equal to the key adds to correctCount, and any other answer is stored
 * once in examDatabase as a wrong question for the current course. It then passes the results and
 * answerFlags to MockExamResultActivity and finishes the exam.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

final class SubmitConfirmOkListener implements DialogInterface.OnClickListener {

	final SubmitConfirmClickListener parent;

	SubmitConfirmOkListener(SubmitConfirmClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Cancelling first means no more countdown ticks are scheduled while the results are
		// built.
		this.parent.activity.timer.cancel();
		// 当前课程，随错题一起保存
		int course = ((MyApp) parent.activity.getApplicationContext())
				.getCourse();
		parent.activity.examDatabase.open();
		for (int i = 0; i < parent.activity.questions.size(); i++) {
			// For example, answers "2", "" against keys "2", "1" give a score of 1, and the second
			// question is checked with isWrong before it is added.
			if (parent.activity.userAnswers.get(i).equals(
					parent.activity.questions.get(i).get("answer"))) {
				parent.activity.correctCount++;
			} else {
				IntHolder favor = new IntHolder();
				favor.setQuestionId((Integer) (parent.activity.questions.get(i)
						.get("questionid")));
				// The chapter comes from each question's own entry, not from activity.chapterId.
				favor.setChapterId((Integer) (parent.activity.questions.get(i)
						.get("chapter")));
				favor.setCourseId(course);
				if (!parent.activity.examDatabase.isWrong(favor)) {
					parent.activity.examDatabase.addWrong(favor);
					Log.i("favor", "__" + favor.getQuestionId());
				}
			}
		}
		parent.activity.examDatabase.close();
		Intent intent = new Intent(parent.activity, MockExamResultActivity.class);
		intent.putExtra("score", parent.activity.correctCount);
		intent.putExtra("time", parent.activity.timeUsed);
		intent.putExtra("chapterId", parent.activity.chapterId);
		intent.putExtra("number", parent.activity.questions.size());
		intent.putStringArrayListExtra("list", parent.activity.answerFlags);
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}

}
