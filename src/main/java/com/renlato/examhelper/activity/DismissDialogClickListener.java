/*
 * Dialog button listener that does nothing: AlertDialog dismisses itself after a button press, so
 * pressing it only closes the dialog.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final MockExamPractiseActivity activity;

	DismissDialogClickListener(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
