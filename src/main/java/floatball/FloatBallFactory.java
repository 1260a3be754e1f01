package floatball;

import android.app.Activity;

import com.kingnunu.cloudphone.R;
import com.smart.floatball.FloatBallCfg;
import com.smart.oem.sdk.plus.ui.utils.SpUtils;

public class FloatBallFactory {

    /** Size used when the style gives none, in dp. */
    private static final int DEFAULT_SIZE_DP = 48;

    /**
     * Builds and shows the ball. sizeDp 0 means the default size; the position saved by
     * SdkPlusClient.finish is restored.
     */
    public static FloatBall createFloatBall(Activity activity, int sizeDp, int iconRes, FloatBallCfg.Gravity gravity, boolean hideHalfLater) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 48 dp at density 2.75 is 132.0, plus 0.5 gives 132.5,
        // truncated to 132.
        int size = (int) ((sizeDp > 0 ? sizeDp : DEFAULT_SIZE_DP) * density + 0.5f);
        FloatBall floatBall = new FloatBall(activity, new FloatBallCfg(size, iconRes, gravity, hideHalfLater));
        // -1 is what comes back when nothing was saved. Both coordinates are set before show(), so
        // they are in place when the ball appears.
        floatBall.floatballX = SpUtils.getConf(activity, R.string.group_floatBall_settings, R.string.floatBall_x, -1);
        floatBall.floatballY = SpUtils.getConf(activity, R.string.group_floatBall_settings, R.string.floatBall_y, -1);
        floatBall.show();
        return floatBall;
    }
}
