/*
 * Handles the home button on the chapter tricks screen: it opens NurseExamHelperActivity and
 * finishes the current activity so it is not left behind the home screen.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class ChapterTricksHomeClickListener implements View.OnClickListener {

	final ChapterTricksActivity activity;

	ChapterTricksHomeClickListener(ChapterTricksActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, NurseExamHelperActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();

	}

}
