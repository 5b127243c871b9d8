/*
 * Fills the wrong-records chapter list. The constructor loads the chapters of the current course
 * through a WrongDao opened and closed on the spot, and stores them in the activity's records
 * field. The count, item and view methods all read that field, so the list shows the database as
 * it was when the adapter was built. Each row shows the "chaptername" value of its map.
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
import com.renlato.examhelper.database.WrongDao;

import java.util.Map;

/**
 * List adapter over the chapters of the current course; a row's chapter id is its position + 1.
 */
final class WrongRecordsAdapter extends BaseAdapter {
	final WrongRecordsActivity activity;
	private Context context;

	public WrongRecordsAdapter(
			WrongRecordsActivity wrongRecordsActivity,
			Context context) {
		activity = wrongRecordsActivity;
		WrongDao wrongDao = new WrongDao(context);
		this.context = context;
		wrongDao.open();
		wrongRecordsActivity.records = wrongDao.loadChapters(((MyApp) wrongRecordsActivity
				.getApplicationContext()).getCourse());
		wrongDao.close();
	}

	@Override
	public final int getCount() {
		return activity.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is simply the position, matching the position-based chapter numbering.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh item layout is inflated on every call with convertView unused, and the
		// RelativeLayout with id chapter_tricks_items is taken from it as the row view.
		RelativeLayout layout = (RelativeLayout) LayoutInflater
				.from(context).inflate(R.layout.collect_record_item, null)
				.findViewById(R.id.chapter_tricks_items);
		((TextView) layout.findViewById(R.id.text_title))
				.setText((String) ((Map) activity.records.get(position))
						.get("chaptername"));
		return layout;
	}
}
