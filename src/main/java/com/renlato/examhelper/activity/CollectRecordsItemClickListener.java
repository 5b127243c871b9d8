/*
 * Checks the tapped chapter for collected questions before opening it; a chapter with none only
 * shows a short toast, and the list stays open.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.database.CollectDao;

final class CollectRecordsItemClickListener implements AdapterView.OnItemClickListener {
	final CollectRecordsActivity activity;
	CollectRecordsItemClickListener(CollectRecordsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CollectDao db = new CollectDao(activity);
		db.open();
		// The chapter id is position + 1 passed as a string, and the course is read from the
		// application object; the DAO is opened for this one query and closed right after.
		boolean hasCollected = db.hasCollectedInChapter( String.valueOf(position+1), ((MyApp)activity.getApplicationContext()).getCourse());
		db.close();		
		if(hasCollected ){
			Intent intent = new Intent(activity,CollectRecordsPractiseActivity.class);
			intent.putExtra("chapterId", position+1);
			activity.startActivity(intent);
			activity.finish();
		}
		else{
			// The toast says the chapter has no collection records.
			Toast.makeText(activity, "该章没有收藏记录", Toast.LENGTH_SHORT).show();
		}

	}

}
