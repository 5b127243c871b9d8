/*
 * Cancel button of the exit confirmation; it takes no action, so the dialog closes and the
 * practice stays open.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class ExitConfirmNegativeListener implements android.content.DialogInterface.OnClickListener {
	final ExitConfirmClickListener owner;

	ExitConfirmNegativeListener(ExitConfirmClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
