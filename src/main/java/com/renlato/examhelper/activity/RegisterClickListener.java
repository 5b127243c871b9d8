/*
 * Register button handler: copies the phone and code fields into authCode and authState, then runs
 * checkLogin against registerUrl with registerMessage and the action "Register". It is the same
 * flow as login, with different constants.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.crypto.Constants;

final class RegisterClickListener implements android.view.View.OnClickListener {
    final CheckPasswordActivity activity;

    RegisterClickListener(CheckPasswordActivity activity) {
        this.activity=activity;
    }


    public final void onClick(View v) {
    	activity.authCode = activity.loginPhoneEdit.getText().toString();
    	activity.authState = activity.loginCodeEdit.getText().toString();
		activity.checkLogin(activity.authCode, activity.authState,
				Constants.registerUrl,
				Constants.registerMessage, "Register");
    }
}
