/*
 * Exit button of rank test practice. It closes the rank database before returning to
 * RankTestActivity, so the database is not left open once the practice screen finishes.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class RankTestPractiseExitListener implements View.OnClickListener {
	final RankTestPractiseActivity activity;

	RankTestPractiseExitListener(
			RankTestPractiseActivity rankTestPractiseActivity) {
		activity = rankTestPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.rankDatabase.close();
		Intent intent = new Intent(activity, RankTestActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
