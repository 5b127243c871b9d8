/*
 * Runs on the handler after NetworkRequestRunnable. It always dismisses the progress dialog, and
 * only when the reply was parsed (timeoutSeconds is 1) does it go further. For non-PAY actions it
 * shows the server message and reruns onCreate to rebuild the screen; for PAY it sends the payment
 * request.
 */
package com.renlato.examhelper.activity;

import android.widget.Toast;

import com.renlato.examhelper.crypto.Logger;

final class RequestDoneRunnable implements Runnable {
	final NetworkRequestRunnable task;

	RequestDoneRunnable(NetworkRequestRunnable task) {
		this.task = task;
	}

	public final void run() {
			Logger.info("@@@@@@@!!!1111111111111111进入 mHandler");
			task.activity.progressDialog.dismiss();
			if (1 == task.activity.timeoutSeconds) {
				if(!"PAY".equals(task.action)) {
					Logger.info("@@@@@@@!!!1111111111111111222222");
					Toast.makeText(task.activity, task.activity.payText, Toast.LENGTH_SHORT).show();
					task.activity.onCreate(null);
				} else {
					CheckPasswordActivity.sendPayRequest(task.activity);
				}
			}
	}
}
