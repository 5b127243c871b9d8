/*
 * Click handler that leaves the password screen for NurseExamHelperActivity, finishing the current
 * activity so back does not return to it.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class NurseHomeClickListener implements android.view.View.OnClickListener {
	final CheckPasswordActivity activity;
	
	NurseHomeClickListener(CheckPasswordActivity activity) {
		this.activity=activity;
	}

	public final void onClick(View view) {
		Intent i = new Intent(activity, NurseExamHelperActivity.class);
		activity.startActivity(i);
		activity.finish();
	}

}
