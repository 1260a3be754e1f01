package com.smart.oem.sdk.plus.ui.bean;

/**
 * Install states of an uploaded app, from the execute status the open API reports.
 */
public class AppInstallRecord {
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAIL = 3;

    /**
     * Both spellings the server uses are accepted ("SUCCEEDED"/"success", "FAILED"/"fail"); a
     * skipped or timed-out task counts as failed.
     */
    public static int convertStatus(String executeStatus) {
        // A switch on a null String throws NullPointerException, so null is turned into
        // STATUS_UNKNOWN first.
        if (executeStatus == null) {
            return STATUS_UNKNOWN;
        }
        // Matching is case-sensitive: "Success" or "pending" fall through to STATUS_UNKNOWN.
        switch (executeStatus) {
            case "PENDING":
                return STATUS_PENDING;
            case "RUNNING":
                return STATUS_RUNNING;
            case "SUCCEEDED":
            case "success":
                return STATUS_SUCCESS;
            case "FAILED":
            case "fail":
            case "skip":
            case "timeout":
                return STATUS_FAIL;
            default:
                return STATUS_UNKNOWN;
        }
    }
}
