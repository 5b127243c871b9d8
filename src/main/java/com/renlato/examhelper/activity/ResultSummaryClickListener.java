/*
 * Shows a popup grid summarising right and wrong answers on the result screen. A tap builds a
 * SummaryGridAdapter from answerFlags, attaches SummaryGridItemClickListener and sets
 * popupShowing.
 */
package com.renlato.examhelper.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renlato.examhelper.R;

final class ResultSummaryClickListener implements View.OnClickListener {

	final MockExamResultActivity activity;

	ResultSummaryClickListener(MockExamResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(this.activity)
				.inflate(R.layout.exam_summary, null)
				.findViewById(R.id.exam_summary);
		GridView grid = (GridView) view.findViewById(R.id.mock_exam_summary_grid);
		// The adapter builds its rows from answerFlags when it is created, so that list must be
		// filled before this tap.
		grid.setAdapter(new SummaryGridAdapter(this.activity));
		// 设置窗体点击监听
		activity.popupShowing = true;
		grid.setOnItemClickListener(new SummaryGridItemClickListener(this));
		// The popup is kept on the activity so SummaryGridItemClickListener can dismiss it. It
		// wraps the grid's size, takes focus, and is shown at the bottom-left of exam_result_bg.
		activity.popup = new PopupWindow(view,
														LayoutParams.WRAP_CONTENT,
														LayoutParams.WRAP_CONTENT);
		// 获得焦点
		activity.popup.setFocusable(true);
		// 设置窗口位置
		activity.popup.showAtLocation((View) activity.findViewById(R.id.exam_result_bg), Gravity.BOTTOM
				| Gravity.LEFT, 0, 0);
	}

}
