/*
 * Handles a tap on the main screen's right button by starting CheckPasswordActivity and finishing
 * the hosting NurseExamHelperActivity, which removes the main screen from the back stack.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.activity.CheckPasswordActivity;

final class CheckPasswordClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	CheckPasswordClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}

	@Override
	public final void onClick(View v) {
		Intent checkPasswordIntent = new Intent(activity,CheckPasswordActivity.class);
		activity.startActivity(checkPasswordIntent);
		activity.finish();
	}
	
}
