/*
 * Next button for collection practice; it only forwards to the FlipCallback set by setListener,
 * which must be set before the first click.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.listener.FlipCallback;

/**
 * 收藏记录答题界面，点击后通过回调显示下一题
 * 
 */
final class PractiseNextClickListener implements android.view.View.OnClickListener {
	final CollectRecordsPractiseActivity activity;
	private FlipCallback listener;

	PractiseNextClickListener(CollectRecordsPractiseActivity activity) {
		this.activity = activity;
	}

	public void setListener(FlipCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.showNext();
	}
}
