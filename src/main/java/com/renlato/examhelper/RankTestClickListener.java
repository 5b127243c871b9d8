/*
 * Handles a tap on the rank-test button by starting RankTestActivity and finishing the hosting
 * NurseExamHelperActivity, which removes the main screen from the back stack.
 */
package com.renlato.examhelper;

import android.content.Intent;
import android.view.View;

import com.renlato.examhelper.activity.RankTestActivity;

final class RankTestClickListener implements View.OnClickListener {
	final NurseExamHelperActivity activity;
	
	RankTestClickListener(NurseExamHelperActivity activityHolder){
		activity=activityHolder;
	}
	@Override
	public final void onClick(View v) {
		 Intent intent = new Intent(activity,RankTestActivity.class);
	     activity.startActivity(intent);
	     activity.finish();
		
	}

}
