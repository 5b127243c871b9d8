/*
 * Lists per-star statistics for the current course from StatDao, each row showing a star label and
 * a question count. Tapping a row reloads the same statistics, reads the star class from that
 * row's label, and opens RankTestChapterActivity with it. The back button and the back key both
 * return to NurseExamHelperActivity and finish this screen, so navigation runs through explicit
 * intents rather than the task stack.
 */
package com.renlato.examhelper.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.StatDao;

import java.util.ArrayList;
import java.util.HashMap;

public class RankTestActivity extends ListActivity {
	private StatDao rankDatabase = null;
	private Button backButton = null;
	private MyApp app;
	private int courseType;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口为星级测试窗口
		setContentView(R.layout.rank_test);
		backButton = (Button) findViewById(R.id.top_back);
		// 从应用级别获取课程包类型
		app = (MyApp) this.getApplicationContext();
		courseType = app.getCourse();
		TextView course = (TextView) this.findViewById(R.id.top_course);

		// 选择相应类型的标题
		if (courseType == 1) {
			course.setText("练习包");
		}
		if (courseType == 2) {
			course.setText("冲刺包");
		}
		if (courseType == 3) {
			course.setText("押题包");
		}
		// 和返回首页事件监听器绑定
		backButton.setOnClickListener(new RankTestHomeListener());
		rankDatabase = new StatDao(RankTestActivity.this);
		// 打开星级统计数据库(用以获取星级测试统计条目)
		rankDatabase.open();
		ArrayList list = new ArrayList();
		// The empty list is replaced by the query result. Each map's "星级" and "题目数量" values fill
		// the rankclass and number views of rank_test_list.
		list = rankDatabase.loadStarStats(((MyApp) this.getApplicationContext()).getCourse());
		// 设置星级测试统计列表适配器
		setListAdapter(new SimpleAdapter(RankTestActivity.this, list,
				R.layout.rank_test_list, new String[] { "星级", "题目数量" }, new int[] {
						R.id.rankclass, R.id.number }));
		// 关闭星级统计数据库
		rankDatabase.close();
	}

	// 由星级测试统计页面返回主页面事件监听部分
	class RankTestHomeListener implements View.OnClickListener {
		public void onClick(View v) {
			// 如果单击返回按钮,跳转到主页面
			Intent intent = new Intent();
			intent.setClass(RankTestActivity.this, NurseExamHelperActivity.class);
			RankTestActivity.this.startActivity(intent);
			RankTestActivity.this.finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// 返回键处理部分
			Intent intent = new Intent();
			intent.setClass(RankTestActivity.this, NurseExamHelperActivity.class);
			RankTestActivity.this.startActivity(intent);
			RankTestActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// 打开星级统计数据库(用以获取被用户触发的特定星级测试统计条目)
		rankDatabase.open();
		// The list is reloaded instead of read from the adapter, so position must index rows in
		// the same order as the list that was shown.
		ArrayList starStats = rankDatabase.loadStarStats(((MyApp) this
				.getApplicationContext()).getCourse());
		// 关闭星级统计数据库
		rankDatabase.close();
		String rankLabel = ((String) ((HashMap) starStats.get(position)).get("星级"))
				.toString();
		// The last character of the label is taken as the class digit, e.g. a label ending in "2"
		// gives 2. Only a single digit is read.
		int targetRankClass = Integer.valueOf(rankLabel.substring(
				rankLabel.length() - 1, rankLabel.length()));
		// 跳转到用户单击的星级对应星级测试列表
		Intent intent = new Intent();
		intent.setClass(RankTestActivity.this, RankTestChapterActivity.class);
		intent.putExtra("rankclass", targetRankClass);
		startActivity(intent);
		finish();
	}

}
