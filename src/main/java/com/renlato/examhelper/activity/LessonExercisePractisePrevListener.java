/*
 * Previous button for lesson practice; the move is done by the FlipCallback given through
 * setListener, which must be set before the first click.
 */
package com.renlato.examhelper.activity;

import android.view.View;

import com.renlato.examhelper.listener.FlipCallback;

/**
 * 章节练习答题界面，点击后通过回调显示上一题
 * 
 */
final class LessonExercisePractisePrevListener implements android.view.View.OnClickListener {
	final LessonExercisePractiseActivity activity;
	private FlipCallback listener;
	LessonExercisePractisePrevListener(LessonExercisePractiseActivity activity) {
		this.activity = activity;
	}

	public void setListener(FlipCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.showPrevious();
	}
}
