/*
 * Confirms finishing a chapter practice. It counts the answers that equal each question's "answer"
 * value, then opens the result screen with the score, the question count and the chapter id. The
 * activity's database is closed before that screen starts.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

final class ChapterTricksFinishOkListener implements
		DialogInterface.OnClickListener {
	final ChapterTricksPractiseActivity activity;

	ChapterTricksFinishOkListener(
			ChapterTricksPractiseActivity chapterTricksPractiseActivity) {
		activity = chapterTricksPractiseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// The loop has no end test of its own; when i reaches questions.size() it builds the
		// result and returns, so an empty list gives a score of 0 of 0. The answers list needs a
		// String for every question index.
		for (int i = 0;; ++i) {
			if (i >= activity.questions.size()) {
				Intent intent = new Intent(activity,
						ChapterTricksResultActivity.class);
				intent.putExtra("score", activity.correctCount);
				intent.putExtra("number", activity.questions.size());
				intent.putExtra("chapterId", activity.chapterId);
				activity.database.close();
				activity.startActivity(intent);
				activity.finish();
				return;
			}
			// correctCount is added to, not reset, so it must start at zero for a right score.
			if (((String) activity.answers.get(i)).equals(((Map) activity.questions.get(i))
					.get("answer")))
				activity.correctCount = 1 + activity.correctCount;
		}
	}
}
