/*
 * Fills the mock exam chapter list. The constructor loads the current course's exam chapters
 * through QuestionDao into the activity's exams list, which the selection and start listeners also
 * read; each row shows a chapter's name, or a numbered label when none is stored.
 */
package com.renlato.examhelper.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.QuestionDao;

final class MockExamAdapter extends BaseAdapter {
	final MockExamActivity activity;
	public MockExamAdapter(MockExamActivity activity) {
		this.activity =activity;
		QuestionDao db = new QuestionDao(activity);
		db.open();
		activity.exams = db.loadChapters(((MyApp)activity.getApplicationContext()).getCourse());
		db.close();
	}

	@Override
	public int getCount() {
		return activity.exams.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.exams.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater factory = LayoutInflater.from(activity);
		// A fresh row is inflated on every call; convertView is ignored.
		View row = factory.inflate(R.layout.mock_exam_item,null);		
		RelativeLayout layout = (RelativeLayout)row.findViewById(R.id.lesson_exercise_items);			
		TextView text = (TextView)layout.findViewById(R.id.text_title);
		// The chapter number is read even when a name is present, so every item needs an Integer
		// "chapter" entry.
		int chapter = (Integer)activity.exams.get(position).get("chapter");
		
		if(activity.exams.get(position).get("chapterName") != null){
			text.setText((String)activity.exams.get(position).get("chapterName"));
		}else{			
			// Without a name the label is built from the number, e.g. chapter 3 shows 第3章.
			text.setText("第"+chapter+"章");
		}
	
		return layout;
	}
}
