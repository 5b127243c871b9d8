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
import com.renlato.examhelper.database.CollectDao;

/**
 * Lists the chapters of the current course; a row's chapter id is its position + 1. The list
 * itself lives on the activity as records.
 */
final class CollectRecordsAdapter extends BaseAdapter {
	final CollectRecordsActivity activity;
	private Context context;
	
	public CollectRecordsAdapter(CollectRecordsActivity activity,Context context) {
		
		this.activity = activity;
		// The DAO is opened only for this one query and closed right after, so the adapter never
		// keeps a database open.
		CollectDao db = new CollectDao(context);		
		this.context=context;
		db.open();
		// Records are loaded once, here. Later changes to the collection show only when a new
		// adapter is built.
		activity.records= db.loadChapters(((MyApp)activity.getApplicationContext()).getCourse());
		db.close();

	}

	@Override
	public int getCount() {
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater factory = LayoutInflater.from(context);
		// Every row is inflated fresh, and convertView is not reused.
		View row = factory.inflate(R.layout.collect_record_item,null);		
		RelativeLayout layout = (RelativeLayout)row.findViewById(R.id.chapter_tricks_items);	
		
		TextView tv = (TextView)layout.findViewById(R.id.text_title);
		tv.setText( (String)activity.records.get(position).get("chaptername"));	

		// The id names the inflated root, so the row view is the whole layout.
		return layout;
	}
}
