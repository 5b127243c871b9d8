/*
 * Timer tick for a running mock exam: each run moves 5 from timeLimit to timeUsed and posts the
 * remaining value to the activity's handler as what=1, arg1.
 */
package com.renlato.examhelper.activity;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

	final MockExamPractiseActivity activity;

	CountdownTask(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message m = new Message();
		m.what = 1;
		activity.timeLimit = activity.timeLimit - 5;
		activity.timeUsed = activity.timeUsed + 5;
		m.arg1 = activity.timeLimit;
		// A TimerTask runs on the Timer's own thread, so views are updated by the handler rather
		// than here.
		activity.handler.sendMessage(m);
	}
}
