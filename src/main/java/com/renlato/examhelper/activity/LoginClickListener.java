/*
 * Login button handler: copies the phone and code fields into authCode and authState, then runs
 * checkLogin with loginUrl, loginMessage and the action "Login".
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.crypto.Constants;

final class LoginClickListener implements android.view.View.OnClickListener {
	final CheckPasswordActivity activity;

	LoginClickListener(CheckPasswordActivity activity) {
		this.activity=activity;
	}

	public final void onClick(View view) {
		activity.authCode = activity.loginPhoneEdit.getText().toString();
		activity.authState = activity.loginCodeEdit.getText().toString();
		activity.checkLogin(activity.authCode, activity.authState,
				Constants.loginUrl, Constants.loginMessage,
				"Login");
	}
}
