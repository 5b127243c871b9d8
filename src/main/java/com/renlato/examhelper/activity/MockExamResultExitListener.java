/*
 * Leaves the mock exam result screen for the mock exam list. It starts the list activity, finishes
 * the result activity, then calls stop on the activity's player.
 */
package com.renlato.examhelper.activity;

import android.content.Intent;
import android.view.View;

final class MockExamResultExitListener implements View.OnClickListener {
    final MockExamResultActivity activity;

    MockExamResultExitListener(MockExamResultActivity mockExamResultActivity) {
        activity = mockExamResultActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, com.renlato.examhelper.activity.MockExamListActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.player.stop();
    }
}
