/*
 * Click handler that hands any tap on its view to the password activity's resetAccount, whatever
 * view was clicked.
 */
package com.renlato.examhelper.activity;

import android.view.View;

final class CheckPasswordAltClickListener implements android.view.View.OnClickListener {
    final CheckPasswordActivity activity;

    CheckPasswordAltClickListener(CheckPasswordActivity activity) {
        this.activity= activity;
    }


    public final void onClick(View v) {
        activity.resetAccount();
    }
}
