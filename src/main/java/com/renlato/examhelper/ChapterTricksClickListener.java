/*
 * Handles a tap on the chapter-tricks button by starting ChapterTricksActivity and finishing the
 * hosting NurseExamHelperActivity, which removes the main screen from the back stack.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.activity.ChapterTricksActivity;

final class ChapterTricksClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	ChapterTricksClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,ChapterTricksActivity.class);
		activity.startActivity(intent);
		activity.finish();
		
	}

}
