/*
 * Next button for the practise exam. It forwards each click to a FlipCallback. setListener must
 * run before the first click because onClick calls the callback without a null check.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.listener.FlipCallback;

final class MockExamPractiseNextClickListener implements View.OnClickListener {

	final MockExamPractiseActivity activity;

	MockExamPractiseNextClickListener(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	private FlipCallback listener;

	public final void setListener(final FlipCallback listener) {
		this.listener = listener;
	}

	public final void onClick(final View v) {
		listener.showNext();
	}
}
