/*
 * Turns a tap on the chapter list into a practice screen launch, then finishes the list so it is
 * dropped from the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ChapterTricksItemClickListener implements AdapterView.OnItemClickListener {
	final ChapterTricksActivity activity;
	ChapterTricksItemClickListener(ChapterTricksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				ChapterTricksPractiseActivity.class);
		// Positions start at 0 but chapter ids start at 1, so row 4 passes chapterId 5.
		intent.putExtra("chapterId", position + 1);
		activity.startActivity(intent);
		activity.finish();
	}

}
