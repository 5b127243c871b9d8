/*
 * Scores a chapter practice after the user confirms the early submit, then moves to the result
 * screen. It reaches the activity through the submit listener that built the dialog. It counts the
 * answers equal to each question's "answer" value and passes the score, the question count and the
 * chapter id as extras.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

final class ChapterTricksSubmitOkListener implements
		DialogInterface.OnClickListener {
	final ChapterTricksSubmitListener submitListener;

	ChapterTricksSubmitOkListener(
			ChapterTricksSubmitListener chapterTricksSubmitListener) {
		submitListener = chapterTricksSubmitListener;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// correctCount is added to, not reset, so it must start at zero for the score to be right.
		for (int i = 0; i < submitListener.activity.questions.size(); i++) {
			if (((String) submitListener.activity.answers.get(i))
					.equals(((Map) submitListener.activity.questions.get(i)).get(
							"answer"))) {
				submitListener.activity.correctCount++;
			}
		}
		// "number" is the full question count, not the answered count, so the result compares the
		// score against every question; for example, 12 right out of 20 gives score 12 and number
		// 20.
		Intent intent = new Intent(submitListener.activity,
				ChapterTricksResultActivity.class);
		intent.putExtra("score", submitListener.activity.correctCount);
		intent.putExtra("number", submitListener.activity.questions
				.size());
		intent.putExtra("chapterId", submitListener.activity.chapterId);
		submitListener.activity.database.close();
		submitListener.activity.startActivity(intent);
		submitListener.activity.finish();
	}
}
