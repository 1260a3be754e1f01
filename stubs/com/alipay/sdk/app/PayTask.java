// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android; billing is not rebuilt), written
// for this project. payV2 never takes a payment: it answers resultStatus "6001" (the user left the
// payment), which PaymentActivity treats as not paid. Only a test's own call to
// setResultStatusForTest can make it answer another status, such as "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status payV2 answers when no test has set one: the user cancelled, nothing was paid. */
    public static final String NOT_PAID = "6001";

    private static volatile String sTestResultStatus;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** For tests only: the status the next payV2 calls answer; null restores "not paid". */
    public static void setResultStatusForTest(String resultStatus) {
        sTestResultStatus = resultStatus;
    }

    /** Answers the payment result map (keys resultStatus, result, memo); nothing is charged. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once, ignoring both arguments; the SDK's payV2 blocks during payment.
        String status = sTestResultStatus != null ? sTestResultStatus : NOT_PAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", NOT_PAID.equals(status) ? "not paid" : "");
        return result;
    }
}
