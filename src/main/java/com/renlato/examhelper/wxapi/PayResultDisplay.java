/*
 * Runs on the handler's thread after PayQueryTask ends: it picks a message from the activity's
 * recorded status and reply, shows it as a short toast, then opens CheckPasswordActivity.
 */
package com.renlato.examhelper.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.renlato.examhelper.activity.CheckPasswordActivity;
import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.Logger;

/**
 * Result display of WXPAY callback.
 *
 */
final class PayResultDisplay implements Runnable {
	final PayQueryTask queryTask;

	PayResultDisplay(final PayQueryTask task) {
		this.queryTask = task;
	}

	@Override
	public final void run() {
		Logger.info("@@@@@@@!!!1111111111111111");
        String msg = "";
        // Status 1 with result_code SUCCESS shows the fixed success text; any other status shows
        // the request-failed message; status 1 with another code shows the reply's result_message,
        // or "" if it has none.
        if ((1 == queryTask.activity.payStatus)&& ("SUCCESS".equals(queryTask.activity.resultCode))) {
        	msg = "支付成功！";
        } else if (1 != queryTask.activity.payStatus) {
        	msg = Constants.requestFailedMessage;
        } else {
        	msg = null != queryTask.activity.resultMap && null != queryTask.activity.resultMap.get("result_message") ?
        			queryTask.activity.resultMap.get("result_message").toString() : "";
        }
        // By the time this runs, the activity has already called finish in its callback.
        Toast.makeText(queryTask.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(queryTask.activity, CheckPasswordActivity.class);
        queryTask.activity.startActivity(intent);
	}
}
