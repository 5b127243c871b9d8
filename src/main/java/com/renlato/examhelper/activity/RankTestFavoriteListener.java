/*
 * Adds the question shown in a rank test practice as a favourite for the current course. The ids
 * are read with toString and parseInt, so the map may hold them in any type whose text is a
 * number. A missing key throws on toString. The rank database is opened for the check and the
 * insert, then closed on every click.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

import java.util.HashMap;

final class RankTestFavoriteListener implements View.OnClickListener {
	final RankTestPractiseActivity activity;

	RankTestFavoriteListener(
			RankTestPractiseActivity rankTestPractiseActivity) {
		activity = rankTestPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		IntHolder holder = new IntHolder();
		holder.setQuestionId(Integer.parseInt(((HashMap) activity.questions
				.get(activity.currentIndex)).get("questionid").toString()));
		holder.setChapterId(Integer.parseInt(((HashMap) activity.questions
				.get(activity.currentIndex)).get("chapter").toString()));
		holder
				.setCourseId(((MyApp) activity.getApplicationContext()).getCourse());
		activity.rankDatabase.open();
		if (activity.rankDatabase.isCollected(holder)) {
			Toast.makeText(activity, "已经收藏过了", Toast.LENGTH_SHORT).show();
		} else {
			activity.rankDatabase.addCollect(holder);
			Log.i("favor", "__" + holder.getQuestionId());
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
		activity.rankDatabase.close();
	}
}
