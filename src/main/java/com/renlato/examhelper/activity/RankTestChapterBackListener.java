/*
 * Back button of the rank test chapter screen. It opens RankTestActivity and finishes the current
 * activity, so that activity is not kept on the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class RankTestChapterBackListener implements View.OnClickListener {
	final RankTestChapterActivity activity;

	RankTestChapterBackListener(
			RankTestChapterActivity rankTestChapterActivity) {
		activity = rankTestChapterActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, RankTestActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
