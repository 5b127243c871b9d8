/*
 * Adds the shown question to the collection once; any later tap on the same question only reports
 * that it is already there.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

/**
 * 收藏当前题目
 * 
 */
final class LessonExercisePractiseFavorListener implements android.view.View.OnClickListener {
	final LessonExercisePractiseActivity activity;
	LessonExercisePractiseFavorListener(LessonExercisePractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntHolder holder = new IntHolder();
		holder.setQuestionId((Integer) activity.questions.get(activity.index).get("questionid"));
		// The chapter comes from the question's own "chapter" field and the course from the
		// application object, not from the activity's chapter id.
		holder.setChapterId((Integer) activity.questions.get(activity.index).get("chapter"));
		holder.setCourseId(((MyApp)activity.getApplicationContext()).getCourse());

		
		if (!activity.dbHelper.isCollected(holder)) {
			activity.dbHelper.addCollect(holder);
			Log.i("favor", "__" + holder.getQuestionId());
			// Toasts: 收藏成功 on success, 已经收藏过了 when the question was already collected.
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "已经收藏过了", Toast.LENGTH_SHORT).show();
		}
	}
}
