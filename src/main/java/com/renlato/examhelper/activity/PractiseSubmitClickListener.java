/*
 * Asks for confirmation before submitting the practise exam. The unanswered count is
 * questions.size() minus answeredCount, e.g. 20 questions with 17 answered shows 3. Because back
 * can't cancel the dialog, only OK (score and leave) or cancel (keep going) closes it.
 */
package com.renlato.examhelper.activity;

import android.app.AlertDialog;
import android.view.View;

import com.renlato.examhelper.R;

final class PractiseSubmitClickListener implements View.OnClickListener {

	final MockExamPractiseActivity activity;

	PractiseSubmitClickListener(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
		b.setCancelable(false);
		b.setIcon(R.drawable.nurse);
		b.setTitle("确认信息");
		b.setMessage("您还有"
				+ (activity.questions.size() - activity.answeredCount)
				+ "题没有回答，确认退出本次考核?");
		b.setPositiveButton("确定", new PractiseSubmitOkListener(this));
		b.setNegativeButton("取消", new PractiseSubmitCancelListener(this));
		b.create().show();
	}

}
