/*
 * Home button of the registration info screen. It starts NurseExamHelperActivity and finishes the
 * current activity, so that activity is not kept on the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class RegisterInfoHomeListener implements View.OnClickListener {
	final RegisterInfoActivity activity;

	RegisterInfoHomeListener(
			RegisterInfoActivity registerInfoActivity) {
		activity = registerInfoActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity,
				NurseExamHelperActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
