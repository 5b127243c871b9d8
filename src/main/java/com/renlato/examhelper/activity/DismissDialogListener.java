/*
 * Dialog button handler that closes whichever dialog it is attached to, for any button index
 * passed in.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final CheckPasswordActivity activity;
	
	DismissDialogListener(CheckPasswordActivity activity) {
		this.activity=activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
