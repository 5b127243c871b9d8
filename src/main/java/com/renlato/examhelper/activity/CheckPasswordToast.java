/*
 * Shows the owning request's activity.payText as a short toast; CheckPasswordRequest posts it to
 * the handler after setting payText.
 */
package com.renlato.examhelper.activity;

import android.widget.Toast;

import com.renlato.examhelper.crypto.Logger;

final class CheckPasswordToast implements Runnable {
	final CheckPasswordRequest request;
	CheckPasswordToast(CheckPasswordRequest iRequest)
	{
		request = iRequest;
	}
	public final void run() {
		Logger.info("@@@@@@@!!!1111111111111111进入 mHandler");
		Logger.info("@@@@@@@!!!1111111111111111222222");
		Toast.makeText(request.activity, request.activity.payText, Toast.LENGTH_SHORT).show();   
	}
}
