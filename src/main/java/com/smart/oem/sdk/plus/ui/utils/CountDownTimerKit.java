package com.smart.oem.sdk.plus.ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Locks a button while counting down: the button shows its text with the remaining seconds and is
 * not clickable until the countdown ends. The first label shows lockMillis, e.g. 5000 gives "(5s)".
 */
public class CountDownTimerKit extends CountDownTimer {
    private final TextView button;
    private final long lockMillis;
    private CharSequence text;

    public CountDownTimerKit(TextView button, long millisInFuture, long countDownInterval, long lockMillis) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.lockMillis = lockMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick saves the label and shows lockMillis instead of the timer's remaining
        // time, so the first label always shows the full lock.
        if (text == null) {
            text = button.getText();
            millisUntilFinished = lockMillis;
        }
        button.setEnabled(false);
        // Rounds up to whole seconds: 4001 ms shows "(5s)" and 1 ms shows "(1s)".
        button.setText(text + "(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        // If the timer finished before any tick, no label was saved and the button text stays as
        // it was.
        if (text != null) {
            button.setText(text);
        }
        button.setEnabled(true);
    }
}
