/*
 * Forwards every click to CheckPasswordActivity.resetAccount, with the same effect as the
 * alternate click listener.
 */
package com.renlato.examhelper.activity;

import android.view.View;

final class CheckPasswordClickListener implements android.view.View.OnClickListener {
	final CheckPasswordActivity activity;

	CheckPasswordClickListener(CheckPasswordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View aview) {
		activity.resetAccount();
	}
}
