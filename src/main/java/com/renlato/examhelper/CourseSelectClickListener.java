/*
 * Replaces the main panel with the course-selection layout and makes it the activity's indexView.
 * It reads the stored course from the Setting preferences (default 1), checks the matching radio
 * button and shows its description. It then wires a CourseRadioListener for later changes and a
 * CourseStartClickListener for the start button.
 */
package com.renlato.examhelper;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlato.examhelper.crypto.SettingsStore;

final class CourseSelectClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	CourseSelectClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onClick(View v) {
		activity.indexView = (RelativeLayout) activity.inflater.inflate(R.layout.select_course_style, null).findViewById(R.id.course_list_layout);
        RadioGroup courseSelectGroup = (RadioGroup) activity.indexView.findViewById(R.id.radio_group);
        TextView courseDes = (TextView) activity.indexView.findViewById(R.id.course_describe);
        
        SharedPreferences settings = activity.getSharedPreferences("Setting", 0);
        SettingsStore settingsStoreTool = new SettingsStore(activity);
        // Registration is read once here and handed to the radio listener, which keeps it for the
        // life of this panel.
        final boolean isRegistered = settingsStoreTool.isRegistered();
        
        SharedPreferences.Editor editor = settings.edit();
        
		final int[] items = new int[]{R.string.exam_library_1,R.string.exam_library_2,R.string.exam_library_3};
		int course = settings.getInt("COURSE", 1);
		// The stored course must be 1 to 3, because it is used as child index course-1 and as the
		// items index; for example, stored 2 checks the second child and shows items[1].
		RadioButton pressButton = (RadioButton) courseSelectGroup.getChildAt(course-1);
		pressButton.setChecked(true);
		courseDes.setText(items[course-1]);
		/*
		 * course data set
		 * 1:练习包
		 * 2:冲刺包
		 * 3:押题包
		 */
		courseSelectGroup.setOnCheckedChangeListener(new CourseRadioListener(this,editor,courseDes,items, isRegistered));

		Button proofButton = (Button) activity.indexView.findViewById(R.id.course_start);
		proofButton.setOnClickListener(new CourseStartClickListener(CourseSelectClickListener.this));
		// Clearing first keeps the panel holding only the view that was just inflated.
		activity.panelList.removeAllViews();
		activity.panelList.addView(activity.indexView);
		
	}

}
