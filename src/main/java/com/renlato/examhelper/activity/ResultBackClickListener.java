/*
 * Back button on the result screen: opens ChapterTricksActivity, finishes the result screen and
 * stops its player, so playback does not go on after leaving.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class ResultBackClickListener implements android.view.View.OnClickListener {
	final ChapterTricksResultActivity activity;

	ResultBackClickListener(ChapterTricksResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, ChapterTricksActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.player.stop();
	}
}
