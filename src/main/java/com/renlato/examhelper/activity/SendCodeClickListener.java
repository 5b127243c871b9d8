/*
 * Send-code button handler: reads only the phone field into authCode, then calls checkLogin with
 * an empty code, getCodeUrl, an empty message and the action "Code".
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.crypto.Constants;

final class SendCodeClickListener implements android.view.View.OnClickListener {
	final CheckPasswordActivity activity;

	SendCodeClickListener(CheckPasswordActivity activity) {
		this.activity=activity;
	}

	public final void onClick(View view) {
		activity.authCode = activity.loginPhoneEdit.getText().toString();
		activity.checkLogin(activity.authCode, "",
				Constants.getCodeUrl, "", "Code");
	}
}
