/*
 * Shows countdown ticks in timeText as minutes:seconds with two-digit seconds, handling only
 * what=1 messages. At exactly 30 a toast warns. Below 30 the background turns red, and at exactly
 * 0 a non-cancellable dialog appears whose OK button scores the exam through
 * TimeUpDialogClickListener.
 */
package com.renlato.examhelper.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlato.examhelper.R;

final class PractiseTimerHandler extends Handler {

	final MockExamPractiseActivity activity;

	PractiseTimerHandler(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (msg.arg1 >= 30) {
				// Pads single-digit seconds, e.g. 65 shows as 1:05 and 5395 as 89:55.
				if (msg.arg1 % 60 < 10) {
					activity.timeText.setText(msg.arg1 / 60 + ":0" + msg.arg1
							% 60);
				} else {
					activity.timeText.setText(msg.arg1 / 60 + ":" + msg.arg1
							% 60);
				}
				// The exact checks at 30 and 0 are only met when the count stays a multiple of 5,
				// since each tick subtracts 5.
				if (msg.arg1 == 30) {
					Toast.makeText(activity, "还剩下30s", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (msg.arg1 % 60 < 10) {
					activity.timeText.setText(msg.arg1 / 60 + ":0" + msg.arg1
							% 60);
					activity.timeText.setBackgroundColor(Color.RED);
				} else {
					activity.timeText.setText(msg.arg1 / 60 + ":" + msg.arg1
							% 60);
					activity.timeText.setBackgroundColor(Color.RED);
				}
				if (msg.arg1 == 0) {
					AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
					b.setCancelable(false);
					b.setIcon(R.drawable.nurse);
					b.setTitle("结束信息");
					b.setMessage("考核时间到");
					b.setPositiveButton("确定", new TimeUpDialogClickListener(this));
					b.create().show();
				}
			}

		}

	}
}
