/*
 * Starts a mock exam for the tapped chapter row, passing the chapter number and a time limit, then
 * finishes the list screen.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ExamListItemClickListener implements AdapterView.OnItemClickListener {

	final MockExamListActivity activity;

	ExamListItemClickListener(MockExamListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 跳转到模拟考试页面
		Intent intent = new Intent(this.activity, MockExamPractiseActivity.class);
		// 模拟考试为一章的内容，章数从1开始，故给的该值需+1
		intent.putExtra("chapter", position + 1);
		// PractiseTimerHandler shows a remaining value as value/60 : value%60, so 5400 reads as
		// 90:00; stepping by 5, it reaches that handler's 30 and 0 checks exactly.
		intent.putExtra("time", 5400);
		this.activity.startActivity(intent);
		// 关闭当前窗体
		this.activity.finish();
	}

}
