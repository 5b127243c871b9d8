/*
 * Shows the mock exam outcome from the intent extras: the score, a minutes:seconds time, and a
 * pass or fail background with a matching sound. The MediaPlayer is created and started in
 * onCreate. Either exit button or the back key stops it and returns to MockExamListActivity, and
 * onDestroy releases it. The course title comes from the course number held by MyApp.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;

import java.util.ArrayList;

public class MockExamResultActivity extends Activity {

	private MyApp app;
	private RelativeLayout resultLayout;
	private TextView markText;
	private TextView timeText;
	private Button backButton;
	private Button exitButton;
	private Button viewAnswerButton;
	MediaPlayer player;
	PopupWindow popup;

	private int totalCount;
	private int courseType;
	ArrayList answerFlags = null;
	int chapterId = 0;
	boolean popupShowing = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mock_exam_result);

		// 获取上个窗口传递过来的参数(信息)
		Intent intent = getIntent();
		Integer mark = intent.getIntExtra("score", 0);
		chapterId = intent.getIntExtra("chapterId", 0);
		totalCount = intent.getIntExtra("number", 0);

		// This holds the distinct chapter names that the exam screen sends as "list".
		answerFlags = intent.getStringArrayListExtra("list");

		// The "time" extra is the time used in seconds, e.g. 700 shows as "11:40".
		int timeUsed = intent.getIntExtra("time", 0);

		resultLayout = (RelativeLayout) findViewById(R.id.exam_result_bg);
		markText = (TextView) findViewById(R.id.exam_result_mark);
		timeText = (TextView) findViewById(R.id.exam_result_time);
		backButton = (Button) findViewById(R.id.top_result_back);
		exitButton = (Button) findViewById(R.id.btn_exit);
		viewAnswerButton = (Button) findViewById(R.id.btn_view_answer);

		// 按照通过状态, 划分布局图片颜色
		if (( mark * 1.0 / totalCount) >= 0.9) {
			resultLayout.setBackgroundResource(R.drawable.passed_exam);
			player = MediaPlayer.create(MockExamResultActivity.this, R.raw.success);
		} else if (( mark * 1.0 / totalCount) >= 0.6) {
			resultLayout.setBackgroundResource(R.drawable.passed_exam);
			player = MediaPlayer.create(MockExamResultActivity.this, R.raw.success);
		} else {
			resultLayout.setBackgroundResource(R.drawable.failed_exam);
			player = MediaPlayer.create(MockExamResultActivity.this, R.raw.fail);
		}
		markText.setText(mark.toString());
		// Seconds below 10 get a leading zero, e.g. 605 shows as "10:05".
		if (timeUsed % 60 < 10) {
			timeText.setText(timeUsed / 60 + ":0" + timeUsed % 60);
		} else {
			timeText.setText(timeUsed / 60 + ":" + timeUsed % 60);
		}

		// 按键监听
		backButton.setOnClickListener(new ResultExitListener());
		exitButton.setOnClickListener(new ResultExitListener());
		viewAnswerButton.setOnClickListener(new ResultSummaryClickListener(this));

		app = (MyApp) this.getApplicationContext();
		courseType = app.getCourse();

		// 顶栏课程类型组件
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

		// Started here, stopped by either exit path and released in onDestroy.
		player.start();
	}

	class ResultExitListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The activity finishes first and then the sound stops. The player itself is released
			// later, in onDestroy.
			MockExamResultActivity.this.startActivity(new Intent(MockExamResultActivity.this, MockExamListActivity.class));
			MockExamResultActivity.this.finish();
			player.stop();
		}

	}

	class ViewAnswerListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// While the popup is showing, back only closes it and returns false. Otherwise back
			// leaves the same way as the exit button, and the event then still goes to super.
			if (popupShowing) {
				popup.dismiss();
				popupShowing = false;
				return false;
			} else {
				// 返回键处理部分
				MockExamResultActivity.this.startActivity(new Intent(MockExamResultActivity.this, MockExamListActivity.class));
				MockExamResultActivity.this.finish();
				player.stop();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create returns null when it cannot build a player, hence the check before
		// release.
		if (player != null) {
			player.release();
		}
	}

}
