/*
 * Leaves course selection and returns to the exercise index. It inflates a fresh main_index layout
 * and makes it the only child of the activity's panel. It then rebinds each of the five exercise
 * buttons to a new listener for its screen. The activity's shared indexView and button fields are
 * overwritten so they refer to the new views.
 */
package com.renlato.examhelper;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

final class CourseStartClickListener implements View.OnClickListener {
	final CourseSelectClickListener courseSelect;
	CourseStartClickListener(CourseSelectClickListener courseSelect){
		this.courseSelect = courseSelect;
	}
	@Override
	public final void onClick(View v) {
		courseSelect.activity.indexView = (RelativeLayout) courseSelect.activity.inflater.inflate(R.layout.main_index, null).findViewById(R.id.main_index);
		
		courseSelect.activity.panelList.removeAllViews();
		courseSelect.activity.panelList.addView(courseSelect.activity.indexView);
		
		
		// The new layout holds new buttons with no listeners, so each is looked up and wired
		// again, repeating the binding done in NurseExamHelperActivity.onCreate and
		// TabCheckListener.
		courseSelect.activity.mockExamButton = (Button) courseSelect.activity.indexView.findViewById(R.id.btn_mnks);
		courseSelect.activity.mockExamButton.setOnClickListener(new MockExamClickListener(courseSelect.activity));
		courseSelect.activity.rankTestButton = (Button) courseSelect.activity.indexView.findViewById(R.id.btn_xjcs);
		courseSelect.activity.rankTestButton.setOnClickListener(new RankTestClickListener(courseSelect.activity));
		courseSelect.activity.chapterTricksButton = (Button) courseSelect.activity.indexView.findViewById(R.id.btn_zjgg);
		courseSelect.activity.chapterTricksButton.setOnClickListener(new ChapterTricksClickListener(courseSelect.activity));
		courseSelect.activity.lessonExerciseButton = (Button) courseSelect.activity.indexView.findViewById(R.id.btn_sjlx);
		courseSelect.activity.lessonExerciseButton.setOnClickListener(new LessonExerciseClickListener(courseSelect.activity));
		courseSelect.activity.classifyExerciseButton = (Button) courseSelect.activity.indexView.findViewById(R.id.btn_fllx);
		courseSelect.activity.classifyExerciseButton.setOnClickListener(new ClassifyExerciseClickListener(courseSelect.activity));
		
	}

}
