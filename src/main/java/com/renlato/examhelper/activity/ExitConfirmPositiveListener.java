/*
 * Confirm button of the exit dialog. It scores the practice by comparing each stored answer with
 * the question's "answer" value, then opens the result screen with score, question count and
 * chapter id. It closes the database and finishes the practice activity.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

final class ExitConfirmPositiveListener implements android.content.DialogInterface.OnClickListener {
	final ExitConfirmClickListener owner;

	ExitConfirmPositiveListener(ExitConfirmClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		for(int i = 0; i < owner.activity.questions.size(); i++) {
			if(((String)owner.activity.answers.get(i)).equals(((Map)owner.activity.questions.get(i)).get("answer"))) {
				// correctCount is added to, not reset, so the score is right only if it starts at
				// zero.
				owner.activity.correctCount++;
			}
		}
		Intent intent = new Intent(owner.activity, ChapterTricksResultActivity.class);
		intent.putExtra("score", owner.activity.correctCount);
		intent.putExtra("number", owner.activity.questions.size());
		intent.putExtra("chapterId", owner.activity.chapterId);
		owner.activity.database.close();
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
}
