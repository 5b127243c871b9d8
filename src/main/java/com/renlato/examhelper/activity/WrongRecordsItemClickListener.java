/*
 * Opens wrong-question practice for the clicked chapter of the current course, but only when the
 * wrong-record store has entries for it. Row position 0 asks hasWrong about chapter "1" as a
 * String and passes 1 as the int chapterId extra. Otherwise a toast is shown and the list stays
 * open.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.database.WrongDao;

final class WrongRecordsItemClickListener implements
		AdapterView.OnItemClickListener {
	final WrongRecordsActivity activity;

	WrongRecordsItemClickListener(
			WrongRecordsActivity wrongRecordsActivity) {
		activity = wrongRecordsActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		WrongDao wrongDao = new WrongDao(activity);
		wrongDao.open();
		// chapter ids start at 1
		boolean hasRecords = wrongDao
				.hasWrong(String.valueOf(1 + position),
						((MyApp) activity.getApplicationContext()).getCourse());
		wrongDao.close();
		if (hasRecords) {
			Intent intent = new Intent(activity,
					WrongRecordsPractiseActivity.class);
			intent.putExtra("chapterId", 1 + position);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "该章没有收藏记录", Toast.LENGTH_SHORT).show();
		}
	}
}
