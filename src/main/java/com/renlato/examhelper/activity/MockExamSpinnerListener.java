/*
 * Keeps the selected exam's chapter and list index on the activity and shows its question count
 * and time.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.AdapterView;

final class MockExamSpinnerListener implements AdapterView.OnItemSelectedListener{

	final MockExamActivity activity;
	MockExamSpinnerListener(MockExamActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {	
		activity.selectedChapter = (Integer) activity.exams.get(position).get("chapter");
		activity.currentIndex = position;	
		// Minutes are number * 45 / 100 with integer division, e.g. 100 questions give 45 and 50
		// give 22.
		activity.timeText.setText(String.valueOf(((Integer) activity.exams.get(activity.currentIndex).get("number")) * 45 / 100) + "分钟"); 
		activity.numberText.setText((Integer) activity.exams.get(activity.currentIndex).get("number") + "题");	
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// With no selection the last selected index stays, so its chapter is kept.
		activity.selectedChapter = (Integer) activity.exams.get(activity.currentIndex).get("chapter");
	}

}
