/*
 * Cancel button of the submit confirmation. It does nothing, so the exam, timer and answers carry
 * on, and AlertDialog dismisses itself.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class PractiseSubmitCancelListener implements DialogInterface.OnClickListener{
	final PractiseSubmitClickListener parent;
	PractiseSubmitCancelListener ( PractiseSubmitClickListener parent) {
		this.parent = parent;
	}
	public final void onClick(DialogInterface dialog, int which) {
	}

}
