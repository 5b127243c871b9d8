/*
 * Removes the shown question from the collection, but only if it is still collected; a failed
 * removal and a question that was not collected both show the same failure toast.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.model.IntHolder;

final class CollectRecordsPractiseCancelListener implements
		android.view.View.OnClickListener {
	final CollectRecordsPractiseActivity activity;
	CollectRecordsPractiseCancelListener(CollectRecordsPractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the question id is filled in; chapter and course stay unset in this holder.
		IntHolder holder = new IntHolder();
		holder.setQuestionId( (Integer) activity.questions.get(activity.currentIndex).get("questionid"));
		if (activity.dbHelper.isCollected(holder)) {
			if (activity.dbHelper.removeCollect(holder)) {
				// Toasts: 取消成功 means the removal worked, 取消失败 that it failed.
				Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show();
		}
	}
}
