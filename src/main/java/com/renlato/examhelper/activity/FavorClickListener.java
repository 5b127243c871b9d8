/*
 * Adds the question shown in the answer review to the favourites store. The key combines the
 * question id at the activity's current index, the activity's chapterId and the course from the
 * application object. dbHelper.isCollected then decides between an "already collected" toast and
 * an addCollect call followed by a success toast.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

final class FavorClickListener implements View.OnClickListener {

	final MockExamAnswerActivity activity;

	FavorClickListener(MockExamAnswerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		IntHolder favor = new IntHolder();

		favor.setQuestionId((Integer) (activity.questions.get(activity.index).get("questionid")));
		favor.setChapterId(activity.chapterId);
		favor.setCourseId(((MyApp) activity.getApplicationContext()).getCourse());

		if (this.activity.dbHelper.isCollected(favor)) {
			Toast.makeText(activity, "已经收藏过了", Toast.LENGTH_SHORT).show();
		} else {
			this.activity.dbHelper.addCollect(favor);
			Log.i("favor", "__" + favor.getQuestionId());
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
	}

}
