package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTimerTest {
    @Test
    public void countsDownThenLetsTheCodeBeAskedAgain() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new VerifyCodeTimer(button, 60000, 1000).start();
        // A 60 s countdown ticking every 1 s: after 1.5 s the label reads 59 s and taps are off.
        // Sixty seconds more passes the end, which brings back the label and taps.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(button.isClickable());
        assertEquals("59s后可重发", button.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
