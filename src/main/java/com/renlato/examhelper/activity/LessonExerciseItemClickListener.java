/*
 * Opens lesson practice for the tapped chapter and finishes the chapter list.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LessonExerciseItemClickListener implements AdapterView.OnItemClickListener {
	final LessonExerciseActivity activity;
	LessonExerciseItemClickListener(LessonExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity,LessonExercisePractiseActivity.class);
		// Chapter ids are one-based, so the first row, position 0, passes chapterId 1.
		intent.putExtra("chapterId", position+1);
		activity.startActivity(intent);
		activity.finish();
	}

}
