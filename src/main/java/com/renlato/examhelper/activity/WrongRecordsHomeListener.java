/*
 * Home button of the wrong-records chapter list. It starts NurseExamHelperActivity and finishes
 * the list activity, so the list is not kept on the back stack.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.NurseExamHelperActivity;

final class WrongRecordsHomeListener implements View.OnClickListener {
	final WrongRecordsActivity activity;

	WrongRecordsHomeListener(
			WrongRecordsActivity wrongRecordsActivity) {
		activity = wrongRecordsActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity,
				NurseExamHelperActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
