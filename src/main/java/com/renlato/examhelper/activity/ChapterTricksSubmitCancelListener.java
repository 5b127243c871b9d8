/*
 * Cancel button of the early-submit confirmation dialog. It does nothing, so the user goes back to
 * the practice with answers and score unchanged.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class ChapterTricksSubmitCancelListener implements
		DialogInterface.OnClickListener {
	final ChapterTricksSubmitListener submitListener;

	ChapterTricksSubmitCancelListener(
			ChapterTricksSubmitListener chapterTricksSubmitListener) {
		submitListener = chapterTricksSubmitListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
