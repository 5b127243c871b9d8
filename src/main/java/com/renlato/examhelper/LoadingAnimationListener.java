/*
 * Moves from the splash to the main screen once the fade-in ends. It runs
 * LoadingActivity.initDatabase, shows a toast if the app is unregistered, starts
 * NurseExamHelperActivity and finishes the splash. The start and repeat callbacks do nothing.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

final class LoadingAnimationListener implements Animation.AnimationListener {
	final LoadingActivity activity;
	LoadingAnimationListener(LoadingActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// The database copy runs here on the UI thread, so the switch to the main screen waits
		// until it finishes.
		boolean isRegistered = activity.initDatabase();
		if(!isRegistered){
			Toast.makeText(activity, "未注册版本，可以免费使用练习包；欢迎注册使用冲刺包和押题包", Toast.LENGTH_SHORT).show();
		}
		Intent intent = new Intent(activity,NurseExamHelperActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
