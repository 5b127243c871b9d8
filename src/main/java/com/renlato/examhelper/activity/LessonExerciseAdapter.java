/*
 * Fills the lesson chapter list. The constructor loads the current course's chapters through
 * PracticeDao into the activity's items list, so it must run before any count or row is asked for;
 * each row then reads its chapter's name and question count from that shared list.
 */
package com.renlato.examhelper.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.PracticeDao;

final class LessonExerciseAdapter extends BaseAdapter {
	final LessonExerciseActivity activity;
	private Context context;
	
	public LessonExerciseAdapter(LessonExerciseActivity activity,Context context) {
		
		this.activity = activity;
		// The DAO is opened only for this load and closed right after; rows read the loaded maps,
		// not the database.
		PracticeDao db = new PracticeDao(context);		
		this.context=context;
		db.open();
		activity.items= db.loadChapters(((MyApp)activity.getApplicationContext()).getCourse());
		db.close();

	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position; chapter ids elsewhere are derived as position + 1.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater factory = LayoutInflater.from(context);
		// A new row is inflated on every call; convertView is not reused.
		View row = factory.inflate(R.layout.lesson_exercise_item,null);		
		RelativeLayout layout = (RelativeLayout)row.findViewById(R.id.lesson_exercise_items);	
		
		TextView tv = (TextView)layout.findViewById(R.id.text_title);
		tv.setText( (String)activity.items.get(position).get("chaptername"));
		tv = (TextView)layout.findViewById(R.id.text_question_number);
		// The count must be an Integer and is shown as 共N题, e.g. 20 gives 共20题.
		tv.setText("共"+((Integer)activity.items.get(position).get("chapternumber")).intValue()+"题");

		return layout;
	}
}
