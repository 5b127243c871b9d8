/*
 * Starts the mock exam for the selected chapter, passing its chapter and a time value, then
 * finishes the selection screen.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class MockExamStartClickListener implements View.OnClickListener {
	final MockExamActivity activity;

	MockExamStartClickListener(MockExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A course without exams has nothing to start.
		if (activity.exams.isEmpty()) {
			return;
		}
		Intent intent = new Intent(activity, MockExamPractiseActivity.class);
		intent.putExtra("chapter", activity.selectedChapter);
		// Multiplying by 60 before dividing keeps the fraction the minute label drops: 50
		// questions give 1350 here, not 22 * 60 = 1320.
		int time = ((Integer) activity.exams.get(activity.currentIndex).get(
				"number")) * 45 * 60 / 100;
		intent.putExtra("time", time);
		activity.startActivity(intent);
		activity.finish();
	}	
}
