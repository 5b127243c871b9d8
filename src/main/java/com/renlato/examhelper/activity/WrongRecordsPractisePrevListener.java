/*
 * Forwards a "previous" click to the FlipCallback given through setListener. Until setListener is
 * called, listener is null and onClick throws a NullPointerException.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.listener.FlipCallback;

final class WrongRecordsPractisePrevListener implements View.OnClickListener {
	private FlipCallback listener;
	final WrongRecordsPractiseActivity activity;

	WrongRecordsPractisePrevListener(
			WrongRecordsPractiseActivity wrongRecordsPractiseActivity) {
		activity = wrongRecordsPractiseActivity;
	}

	@Override
	public final void onClick(View view) {
		listener.showPrevious();
	}

	public final void setListener(FlipCallback callback) {
		listener = callback;
	}
}
