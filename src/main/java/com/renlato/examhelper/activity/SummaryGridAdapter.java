/*
 * Grid adapter for the result summary: one numbered cell per answerFlags entry, green when the
 * flag is "1" and red otherwise. The constructor copies each flag into a row map under the key
 * "question", and getView reads only from that copy.
 */
package com.renlato.examhelper.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlato.examhelper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SummaryGridAdapter extends BaseAdapter {

	final MockExamResultActivity activity;

	public SummaryGridAdapter(MockExamResultActivity activity) {
		this.activity = activity;
		// Rows are copied from answerFlags once, so later changes to that list do not show in the
		// grid.
		for (int i = 0; i < activity.answerFlags.size(); i++) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("question", activity.answerFlags.get(i));
			items.add(row);
		}
	}

	/**
	 * 填充GridView
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh cell on every call; convertView is not reused.
		TextView text = (TextView) LayoutInflater.from(activity).inflate(
				R.layout.exam_summary_grid_item, null).findViewById(
				R.id.exam_summary_grid_text);
		// Labels are 1-based, so flags "1", "0" give a green cell 1 and a red cell 2.
		if (items.get(position).get("question").equals("1")) {
			text.setBackgroundColor(Color.GREEN);
		} else {
			text.setBackgroundColor(Color.RED);
		}
		text.setText(String.valueOf(position + 1));
		return text;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

}
