/*
 * Handles the home button on the mock-exam list: it opens NurseExamHelperActivity and finishes the
 * list so it is not left behind the home screen.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class ExamListHomeClickListener implements View.OnClickListener {

	final MockExamListActivity activity;

	ExamListHomeClickListener(MockExamListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, NurseExamHelperActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();

	}

}
