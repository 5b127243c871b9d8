/*
 * Shows the mock exam start screen. It inflates an index panel into the main panel, binds a
 * MockExamAdapter and a selection listener to the spinner, and wires the back and start buttons to
 * their click listeners. When exams has entries, the question count and the derived time for entry
 * currentIndex are shown. The hardware back key returns to NurseExamHelperActivity.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockExamActivity extends Activity {
	TextView timeText;

	TextView numberText;
	private Spinner spinner;

	private LinearLayout panel;

	private LinearLayout indexPanel;

	private LayoutInflater inflater;
	/**
	 * Starts empty here and is filled by the adapter; the display below reads entry currentIndex
	 * only when the course has at least one exam.
	 */
	List<Map> exams = new ArrayList();

	int selectedChapter = 0;

	private MockExamAdapter adapter;
	private Button backButton;
	private Button startButton;

	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mock_exam_main_base);
		
		panel = (LinearLayout) this.findViewById(R.id.mock_exam_main_panel);

		inflater = LayoutInflater.from(MockExamActivity.this);
		// The index layout is inflated without a parent, and its inner mock_exam_main_index view
		// is taken out and added to the panel after the panel is cleared.
		indexPanel = (LinearLayout) inflater.inflate(
				R.layout.mock_exam_main_index, null)
				.findViewById(R.id.mock_exam_main_index);
		numberText = (TextView) indexPanel.findViewById(R.id.mock_exam_number);
		timeText = (TextView) indexPanel.findViewById(R.id.mock_exam_time);

		panel.removeAllViews();
		panel.addView(indexPanel);
		backButton = (Button) this.findViewById(R.id.top_back);
		startButton = (Button) findViewById(R.id.exam_start);

		spinner = (Spinner) findViewById(R.id.spinner);

		backButton.setOnClickListener(new MockExamHomeClickListener(this));
		startButton.setOnClickListener(new MockExamStartClickListener(this));

		adapter = new MockExamAdapter(MockExamActivity.this);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new MockExamSpinnerListener(this));
		
		// The minutes use integer division on number * 45, e.g. 100 questions give 45 minutes, and
		// 50 give 22 (2250 / 100).
		if (!exams.isEmpty()) {
			// 考试时长按题数的 45% 计算分钟
			timeText.setText(String.valueOf((((Integer) ((HashMap) exams
					.get(currentIndex)).get("number")).intValue()) * 45 / 100)
					+ "分钟");
			numberText.setText(((Integer) (((HashMap) exams.get(currentIndex)).get("number")))
					+ "题");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 是否触发按键为back键

			// The first event of a Back press opens the home activity and finishes this one before
			// the event goes on to the default handling.
			Intent intent = new Intent(this, NurseExamHelperActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
