/*
 * Runs a 60-second resend countdown on a TextView. It disables the view, shows the seconds left on
 * each one-second tick, and re-enables it with its prompt text when time runs out.
 */
package com.raldavik.app.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 实现描述：验证码倒计时
 **/
public class CountDownUtil {

    @SuppressLint("SetTextI18n")
    public static void countDownTime(final TextView view) {
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long timeLong) {
                // timeLong is the time left in milliseconds, truncated to whole seconds, so 59999
                // shows 59.
                view.setText(timeLong / 1000 + "S后重新发送");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("获取验证码");
                cancel();
            }
        }.start();
        // The view is disabled right after the timer starts, so taps are ignored until onFinish
        // runs.
        view.setEnabled(false);
    }
}
