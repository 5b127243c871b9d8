/*
 * Lists the chapters and their question counts for one star class, passed as "rankclass" (0 when
 * absent), within the current course. Tapping a row reloads that list, takes the row's "chapter"
 * value as the chapter id, and opens RankTestPractiseActivity with both the chapter and the star
 * class. The back button and the back key return to RankTestActivity and finish this screen.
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
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.StatDao;

import java.util.ArrayList;
import java.util.HashMap;

public class RankTestChapterActivity extends ListActivity {

	private StatDao rankDatabase = null;
	private Button backButton = null;// 章节列表回退按钮
	private MyApp app;
	private int courseType;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口为星级测试窗口
		setContentView(R.layout.rank_test);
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
		// 读取前一个页面传递过来的星级
		Intent intent = getIntent();
		int rankclass = intent.getIntExtra("rankclass", 0);
		this.rankDatabase = new StatDao(RankTestChapterActivity.this);
		// 打开数据库,用以获取星级测试章节统计条目
		rankDatabase.open();
		ArrayList chapterList = new ArrayList();
		// The adapter displays the "章节" and "题目数量" values. The click handler reads a separate
		// "chapter" key from the same row maps.
		chapterList = rankDatabase.loadChapterCounts(rankclass,
				((MyApp) this.getApplicationContext()).getCourse());
		// 设置星级测试章节统计列表适配器
		setListAdapter(new SimpleAdapter(RankTestChapterActivity.this,
				chapterList, R.layout.rank_test_list, new String[] { "章节",
						"题目数量" }, new int[] { R.id.rankclass, R.id.number }));
		// 关闭数据库
		rankDatabase.close();
		// 和星级统计页面返回事件监听器绑定
		backButton = (Button) findViewById(R.id.top_back);
		backButton.setOnClickListener(new RankChapterBackListener());
	}

	// 星级统计页面返回事件监听部分
	class RankChapterBackListener implements View.OnClickListener {
		public void onClick(View v) {
			// 如果单击返回按钮,跳转到星级统计页面
			Intent intent = new Intent();
			intent.setClass(RankTestChapterActivity.this, RankTestActivity.class);
			RankTestChapterActivity.this.startActivity(intent);
			RankTestChapterActivity.this.finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// 返回键处理部分
			Intent intent = new Intent();
			intent.setClass(RankTestChapterActivity.this, RankTestActivity.class);
			RankTestChapterActivity.this.startActivity(intent);
			RankTestChapterActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		rankDatabase.open();
		// 读取前一个页面传递过来的星级
		Intent intent = getIntent();
		// The star class is not kept in a field, so it is read again from the launching intent.
		int rankclass = intent.getIntExtra("rankclass", 0);
		ArrayList chapterList = new ArrayList();
		chapterList = rankDatabase.loadChapterCounts(rankclass,
				((MyApp) this.getApplicationContext()).getCourse());
		rankDatabase.close();

		// The "chapter" string is parsed to an int, e.g. "5" gives 5. Position must match the
		// order of the reloaded list.
		int chapterId = Integer.valueOf(((String) ((HashMap) chapterList.get(position))
				.get("chapter")).toString());
		// 跳转到针对用户单击章节具体化的习题页面
		intent = new Intent();
		intent.setClass(RankTestChapterActivity.this, RankTestPractiseActivity.class);
		intent.putExtra("chapter", chapterId);
		intent.putExtra("rankclass", rankclass);
		startActivity(intent);
		finish();
	}
}
