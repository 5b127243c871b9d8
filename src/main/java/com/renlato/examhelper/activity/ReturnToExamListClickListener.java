/*
 * Returns from the answer review to the mock-exam list. It closes the activity's dbHelper before
 * starting MockExamListActivity, then finishes the review.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class ReturnToExamListClickListener implements View.OnClickListener {

	final MockExamAnswerActivity activity;

	ReturnToExamListClickListener(MockExamAnswerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, MockExamListActivity.class);
		this.activity.dbHelper.close();
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
