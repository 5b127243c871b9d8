/*
 * Opens the answer review for a tapped summary cell. It dismisses the popup, passes the 0-based
 * cell index and the result screen's chapterId to MockExamAnswerActivity, and finishes the result
 * screen.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SummaryGridItemClickListener implements AdapterView.OnItemClickListener {

	final ResultSummaryClickListener parent;

	SummaryGridItemClickListener(ResultSummaryClickListener parent) {
		this.parent = parent;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		this.parent.activity.popup.dismiss();
		Intent intent = new Intent(this.parent.activity, MockExamAnswerActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("chapter", this.parent.activity.chapterId);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}

}
