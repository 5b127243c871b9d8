/*
 * Asks for confirmation before a chapter practice is submitted early. The dialog cannot be
 * cancelled with back or an outside touch, so one of its two buttons must be chosen. Confirming
 * goes to ChapterTricksSubmitOkListener, which scores the practice and leaves it.
 */
package com.renlato.examhelper.activity;

import android.app.AlertDialog;
import android.view.View;

import com.renlato.examhelper.R;

final class ChapterTricksSubmitListener implements View.OnClickListener {
	final ChapterTricksPractiseActivity activity;

	ChapterTricksSubmitListener(
			ChapterTricksPractiseActivity chapterTricksPractiseActivity) {
		activity = chapterTricksPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.nurse);
		builder.setTitle("确认信息");
		// The unanswered count is questions.size() minus answeredCount; for example, 20 questions
		// with 15 answered shows 5.
		builder.setMessage("您还有"
				+ (activity.questions.size() - activity.answeredCount)
				+ "题没有回答，确认退出本次考核?");
		builder.setPositiveButton("确定",
				new ChapterTricksSubmitOkListener(this));
		builder.setNegativeButton("取消",
				new ChapterTricksSubmitCancelListener(this));
		builder.create().show();
	}
}
