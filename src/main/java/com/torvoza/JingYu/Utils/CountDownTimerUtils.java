/*
 * Counts down on a TextView: on each tick it blocks clicks and shows the remaining seconds, and
 * when it finishes it restores the retry text and makes the view clickable again.
 */
package com.torvoza.JingYu.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        // Both arguments are in seconds and are scaled to milliseconds, so (60, 1) runs a
        // one-minute countdown that ticks every second.
        super(millisInFuture * 1000, countDownInterval * 1000);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        long seconds = millisUntilFinished / 1000;
        mTextView.setText(seconds + "秒后可重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
