package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.smart.oem.client.Constant;

/**
 * Keeps Constant.NetWorkState in step with the connection on each CONNECTIVITY_CHANGE:
 * 0 none, 1 wifi, 2/3/4 a 2g/3g/4g (or newer) mobile network. Screenshots are fetched only while
 * it is above 0.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline (state 0).
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is not yet connected also counts as 0.
        if (info == null || !info.isConnected()) {
            Constant.NetWorkState = 0;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            Constant.NetWorkState = 1;
        } else {
            Constant.NetWorkState = mobileState(info.getSubtype());
        }
    }

    private static int mobileState(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            // LTE, newer types and unknown subtypes all count as 4, so any non-wifi connection
            // reads as at least 2.
            default:
                return 4;
        }
    }
}
