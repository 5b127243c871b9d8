/*
 * Switches the main screen by tab. radio_practice rebuilds the exercise index in the panel and
 * rebinds its five buttons, and radio_info shows the main_about scroll view in the panel.
 * radio_wrong, radio_save and radio_about start WrongRecordsActivity, CollectRecordsActivity and
 * RegisterInfoActivity and finish the main screen. Any other ID changes nothing.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.renlato.examhelper.activity.CollectRecordsActivity;
import com.renlato.examhelper.activity.RegisterInfoActivity;
import com.renlato.examhelper.activity.WrongRecordsActivity;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final NurseExamHelperActivity activity;
	TabCheckListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// When no button is checked, the group reports -1 and the default case does nothing.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.radio_practice:
			// A fresh layout is inflated on each selection, so its buttons must be found and wired
			// again; indexView is updated so the other listeners see the current view.
			activity.indexView = (RelativeLayout) activity.inflater.inflate(R.layout.main_index, null).findViewById(R.id.main_index);
			activity.panelList.removeAllViews();
			activity.panelList.addView(activity.indexView);

			activity.mockExamButton = (Button) activity.indexView.findViewById(R.id.btn_mnks);
			activity.mockExamButton.setOnClickListener(new MockExamClickListener(activity));
			activity.rankTestButton = (Button) activity.indexView.findViewById(R.id.btn_xjcs);
			activity.rankTestButton.setOnClickListener(new RankTestClickListener(activity));
			activity.chapterTricksButton = (Button) activity.indexView.findViewById(R.id.btn_zjgg);
			activity.chapterTricksButton.setOnClickListener(new ChapterTricksClickListener(activity));
			activity.lessonExerciseButton = (Button) activity.indexView.findViewById(R.id.btn_sjlx);
			activity.lessonExerciseButton.setOnClickListener(new LessonExerciseClickListener(activity));
			activity.classifyExerciseButton = (Button) activity.indexView.findViewById(R.id.btn_fllx);
			activity.classifyExerciseButton.setOnClickListener(new ClassifyExerciseClickListener(activity));
			break;
		case R.id.radio_wrong:
			activity.startActivity(new Intent(activity,WrongRecordsActivity.class));
			// Finishing after each start removes the main screen from the back stack.
			activity.finish();
			break;
		case R.id.radio_save:
			activity.startActivity(new Intent(activity,CollectRecordsActivity.class));
			activity.finish();
			break;
		case R.id.radio_about:
			activity.startActivity(new Intent(activity,RegisterInfoActivity.class));
			activity.finish();
			break;
		case R.id.radio_info:
			// The about view replaces the panel content, but indexView keeps pointing at the last
			// index layout.
			ScrollView aboutPanel = (ScrollView) activity.inflater.inflate(R.layout.main_about, null).findViewById(R.id.main_about);
			activity.panelList.removeAllViews();
			activity.panelList.addView(aboutPanel);
			break;
		default:
			break;
		}
		
	}

}
