/*
 * Exit button of wrong-record practice. It closes the activity's dbHelper before returning to
 * WrongRecordsActivity and finishing the practice screen.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class WrongRecordsPractiseExitListener implements View.OnClickListener {
	final WrongRecordsPractiseActivity activity;

	WrongRecordsPractiseExitListener(
			WrongRecordsPractiseActivity wrongRecordsPractiseActivity) {
		activity = wrongRecordsPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity,
				WrongRecordsActivity.class);
		activity.dbHelper.close();
		activity.startActivity(intent);
		activity.finish();
	}
}
