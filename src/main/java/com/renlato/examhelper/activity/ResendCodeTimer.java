/*
 * Drives the code button of CheckPasswordActivity. Each tick keeps loginCodeButton disabled and
 * shows the remaining whole seconds with a suffix, e.g. 4500 ms shows 4. On finish it re-enables
 * the button and restores its label.
 */
package com.renlato.examhelper.activity;

import android.os.CountDownTimer;

final class ResendCodeTimer extends CountDownTimer
{
    final CheckPasswordActivity activity;

    ResendCodeTimer(CheckPasswordActivity checkpasswordactivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = checkpasswordactivity;
    }

    public final void onFinish()
    {
        activity.loginCodeButton.setEnabled(true);
        activity.loginCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
    }

    public final void onTick(long l)
    {
        activity.loginCodeButton.setEnabled(false);
        activity.loginCodeButton.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2").toString());
    }
}
