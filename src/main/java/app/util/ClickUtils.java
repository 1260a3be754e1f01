/*
 * Throttles taps by comparing System.currentTimeMillis with static timestamps that the whole
 * process shares. isDoubleClick and isNotFastClick read and write the same lastClickTime, so a
 * call to one changes what the other sees. isNotFastClickLong keeps its own lastLongClickTime with
 * a 1500 ms window.
 */
package app.util;

import android.view.ViewConfiguration;

public class ClickUtils {
    public static long lastClickTime;
    public static long lastLongClickTime;
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Returns true when the last recorded click was more than 0 and less than the system
     * double-tap timeout ago. On true the timestamp is not updated, so a third tap is still
     * measured from the first.
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if ( (currentTime -lastClickTime < doubleTapTimeout) && (currentTime -lastClickTime> 0)){
            return  true;
        }else{
            lastClickTime = currentTime;
            return  false;
        }
    }
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        // Example: a click at 1000 and now 1300 gives 300, which is under 500, so it returns false
        // and keeps 1000; at 1600 it returns true and records 1600.
        if ( (currentTime -lastClickTime < 500) && (currentTime -lastClickTime>= 0)){
            return  false;
        }else{
            lastClickTime = currentTime;
            return  true;
        }
    }

    public static boolean isNotFastClickLong() {
        long currentTime = System.currentTimeMillis();
        if ( (currentTime -lastLongClickTime < 1500) && (currentTime -lastLongClickTime>= 0)){
            return  false;
        }else{
            lastLongClickTime = currentTime;
            return  true;
        }
    }
}
