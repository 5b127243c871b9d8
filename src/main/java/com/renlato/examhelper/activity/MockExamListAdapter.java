/*
 * List adapter for the mock-exam chapter list. The constructor opens a QuestionDao, loads the
 * chapters of the application's current course into the activity's items list, and closes the DAO.
 * getCount, getItem and getView then all read that shared list, so replacing activity.items
 * changes what the adapter reports.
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
import com.renlato.examhelper.database.QuestionDao;

final class MockExamListAdapter extends BaseAdapter {

	final MockExamListActivity activity;

	public MockExamListAdapter(MockExamListActivity activity,
			Context cont) {
		this.activity = activity;
		QuestionDao db = new QuestionDao(cont);
		context = cont;
		db.open();
		activity.items = db.loadChapters(((MyApp) activity.getApplicationContext())
				.getCourse());
		db.close();
	}

	 /**
	  * Inflates a new row on every call and ignores convertView. When a row has no chapterName,
	  * the title falls back to "第N章", built from the row's chapter number.
	  */
	 public final View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.mock_exam_item, null)
				.findViewById(R.id.lesson_exercise_items);
		TextView text = (TextView) layout.findViewById(R.id.text_title);
		int chapter = (Integer) activity.items.get(position).get("chapter");
		String name = (String) activity.items.get(position).get("chapterName");
		if (name != null) {
			text.setText(name);
		} else {
			text.setText("第" + chapter + "章");
		}
		return layout;
	}

	public final int getCount() {
		return activity.items.size();
	}

	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	private Context context;

}
