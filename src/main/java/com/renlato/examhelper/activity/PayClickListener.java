/*
 * Pay button handler: sends a PAY request through checkLogin, using the saved telephone, an empty
 * code, and the wxPayUrl and wxPayMessage constants.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.crypto.Constants;

final class PayClickListener implements android.view.View.OnClickListener {
	final CheckPasswordActivity activity;

	PayClickListener(CheckPasswordActivity activity) {
		this.activity=activity;
	}

	public final void onClick(View view) {
		activity.checkLogin(activity.userInfo.getTelephone(), "",
				Constants.wxPayUrl,
				Constants.wxPayMessage, "PAY");
	}
}
