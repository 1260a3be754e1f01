package com.smart.oem.sdk.plus.ui.remote.req;

/**
 * Body of a screenshot request sent to an absolute url.
 */
public class ScreenshotReq {
    /**
     * One instance number per phone; the reply carries one picture for each.
     */
    private String[] instanceNos;

    public String[] getInstanceNos() {
        return instanceNos;
    }

    public void setInstanceNos(String[] instanceNos) {
        this.instanceNos = instanceNos;
    }
}
