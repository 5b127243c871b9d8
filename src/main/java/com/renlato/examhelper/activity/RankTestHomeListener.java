/*
 * Home button of the rank test screen. It starts NurseExamHelperActivity and finishes the rank
 * test activity instead of leaving it on the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class RankTestHomeListener implements View.OnClickListener {
	final RankTestActivity activity;

	RankTestHomeListener(RankTestActivity rankTestActivity) {
		activity = rankTestActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity,
				NurseExamHelperActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
