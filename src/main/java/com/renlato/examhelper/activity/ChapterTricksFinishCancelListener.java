/*
 * Cancel button of the chapter practice finish dialog. It does nothing, so the dialog closes and
 * the answers and score stay as they are.
 */
package com.renlato.examhelper.activity;

import android.content.DialogInterface;

final class ChapterTricksFinishCancelListener implements
		DialogInterface.OnClickListener {
	final ChapterTricksPractiseActivity activity;

	ChapterTricksFinishCancelListener(
			ChapterTricksPractiseActivity chapterTricksPractiseActivity) {
		activity = chapterTricksPractiseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
