package com.smart.oem.sdk.plus.ui.bo;

/**
 * Instances to reset.
 */
public class ResetBO {
    /**
     * The array is stored as given, not copied, so later changes to it show in this request.
     */
    private String[] instanceNos;

    public String[] getInstanceNos() {
        return instanceNos;
    }

    public void setInstanceNos(String[] instanceNos) {
        this.instanceNos = instanceNos;
    }
}
