/*
 * Back button of collection practice: the activity's shared dbHelper is closed first, then the
 * collection list starts and this screen finishes.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击后关闭数据库并返回收藏记录列表
 * 
 */
final class CollectRecordsPractiseBackListener implements android.view.View.OnClickListener {
	final CollectRecordsPractiseActivity activity;
	CollectRecordsPractiseBackListener(CollectRecordsPractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CollectRecordsActivity.class);
		activity.dbHelper.close();
		activity.startActivity(intent);
		activity.finish();
	}

}
