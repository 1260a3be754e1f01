/*
 * Counts down on a TextView, showing the remaining seconds and keeping it unclickable until the
 * timer ends. It then restores the prompt text and makes the view clickable again; the caller
 * starts it with start().
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    public TextView codeButton;
    
    public VerifyCodeTimer(TextView btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeButton = btn;
    }
    
    @Override
    public void onTick(long l) {
        codeButton.setClickable(false);
        // l is in milliseconds, so 59500 shows 59.
        codeButton.setText(l/1000 + "s后可重发");
    }
    
    @Override
    public void onFinish() {
        codeButton.setText("获取验证码");
        codeButton.setClickable(true);
    }
}
