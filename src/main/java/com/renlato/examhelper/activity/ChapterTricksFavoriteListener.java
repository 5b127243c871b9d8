/*
 * Saves the question shown in a chapter practice screen as a favourite for the current course,
 * unless it is already stored. The question and chapter ids come from the activity's question map
 * at currentIndex and the course comes from the application object. The activity's database check
 * then picks one of the two toasts. This listener never opens or closes that database itself.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

import java.util.Map;

final class ChapterTricksFavoriteListener implements View.OnClickListener {
	final ChapterTricksPractiseActivity activity;

	ChapterTricksFavoriteListener(
			ChapterTricksPractiseActivity chapterTricksPractiseActivity) {
		activity = chapterTricksPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		IntHolder holder = new IntHolder();
		// Both ids must be stored as Integer in the map, because any other type fails the cast
		// with a ClassCastException.
		holder.setQuestionId(((Integer) ((Map) activity.questions
				.get(activity.currentIndex)).get("questionid")).intValue());
		holder.setChapterId(((Integer) ((Map) activity.questions
				.get(activity.currentIndex)).get("chapter")).intValue());
		holder.setCourseId(((MyApp) activity.getApplicationContext())
				.getCourse());
		if (activity.database.isCollected(holder)) {
			Toast.makeText(activity, "已经收藏过了", Toast.LENGTH_SHORT).show();
		} else {
			activity.database.addCollect(holder);
			Log.i("favor", "__" + holder.getQuestionId());
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
	}
}
