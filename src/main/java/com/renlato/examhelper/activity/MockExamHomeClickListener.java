/*
 * Home button of the mock exam screen: opens the app's main screen and finishes the mock exam
 * screen so it is dropped from the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class MockExamHomeClickListener implements
		android.view.View.OnClickListener {
	final MockExamActivity activity;
	MockExamHomeClickListener(MockExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NurseExamHelperActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
