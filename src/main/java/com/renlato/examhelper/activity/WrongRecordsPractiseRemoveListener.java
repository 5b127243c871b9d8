/*
 * Removes the current question from the wrong-record store, using only its question id, read as an
 * Integer from listQuestion at currentIndex. A question isWrong does not find and a failed
 * removeWrong show the same failure toast. The question stays in listQuestion, so it is still
 * shown in this practice.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.model.IntHolder;

import java.util.Map;

final class WrongRecordsPractiseRemoveListener implements View.OnClickListener {
	final WrongRecordsPractiseActivity activity;

	WrongRecordsPractiseRemoveListener(
			WrongRecordsPractiseActivity wrongRecordsPractiseActivity) {
		activity = wrongRecordsPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		IntHolder holder = new IntHolder();
		holder.setQuestionId(((Integer) ((Map) activity.listQuestion
				.get(activity.currentIndex)).get("questionid")).intValue());
		if (activity.dbHelper.isWrong(holder)) {
			if (activity.dbHelper.removeWrong(holder))
				Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show();
		}
	}
}
