/*
 * Handles a tap on the mock-exam button by starting MockExamListActivity and finishing the hosting
 * NurseExamHelperActivity, which removes the main screen from the back stack.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.activity.MockExamListActivity;

final class MockExamClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	MockExamClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onClick(View v) {
		 Intent intent = new Intent(activity,MockExamListActivity.class);
	     activity.startActivity(intent);
	     activity.finish();
		
	}

}
