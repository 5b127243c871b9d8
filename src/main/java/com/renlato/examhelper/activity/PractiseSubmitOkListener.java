/*
 * Scores and ends the exam when the submit dialog is confirmed. It stops the timer, then walks
 * every question: an answer equal to the key adds to correctCount, and any other answer is stored
 * once in examDatabase as a wrong question for the course. It then hands the score, time used,
 * chapter, question count and answerFlags to MockExamResultActivity and finishes the exam.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

final class PractiseSubmitOkListener implements DialogInterface.OnClickListener{
	final PractiseSubmitClickListener parent;
	 
	PractiseSubmitOkListener ( PractiseSubmitClickListener parent) {
		this.parent = parent;
	}
	public final void onClick(DialogInterface dialog, int which) {
		// Cancelling first means no more countdown ticks are scheduled while the results are
		// built.
		this.parent.activity.timer.cancel();
		int len = this.parent.activity.questions.size();
		// 当前课程，随错题一起保存
		int course = ((MyApp) this.parent.activity.getApplicationContext())
				.getCourse();
		this.parent.activity.examDatabase.open();
		for (int i = 0; i < len; i++) {
			// For example, answers "1", "2", "" against keys "1", "3", "4" give a score of 1 and
			// two wrong-question checks; correctCount is added to here, not reset.
			if (((String) this.parent.activity.userAnswers.get(i)).equals(this.parent.activity.questions
					.get(i).get("answer"))) {
				this.parent.activity.correctCount++;
			} else {
				IntHolder favor = new IntHolder();
				favor.setQuestionId((Integer) (this.parent.activity.questions.get(i)
						.get("questionid")));
				// The chapter comes from each question's own entry, not from activity.chapterId.
				favor.setChapterId((Integer) (this.parent.activity.questions.get(i)
						.get("chapter")));
				favor.setCourseId(course);
				if (!this.parent.activity.examDatabase.isWrong(favor)) {
					this.parent.activity.examDatabase.addWrong(favor);
					Log.i("favor", "__" + favor.getQuestionId());
				}
			}
		}
		this.parent.activity.examDatabase.close();
		Intent intent = new Intent(this.parent.activity,
				MockExamResultActivity.class);
		intent.putExtra("score", this.parent.activity.correctCount);
		intent.putExtra("time", this.parent.activity.timeUsed);
		intent.putExtra("chapterId", this.parent.activity.chapterId);
		intent.putExtra("number", this.parent.activity.questions.size());
		intent.putStringArrayListExtra("list", this.parent.activity.answerFlags);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}

}
