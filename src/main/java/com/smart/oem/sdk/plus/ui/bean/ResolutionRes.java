package com.smart.oem.sdk.plus.ui.bean;

/**
 * Reply of a resolution change: the phones it succeeded and failed on. resolutionBean is the
 * applied setting, filled in by the client.
 */
public class ResolutionRes {
    /**
     * Either array is null until set, so check before iterating; Long elements can also be null.
     */
    private Long[] successUserPhoneIds;
    private Long[] failUserPhoneIds;
    /**
     * resolutionBean stays null until the client sets it.
     */
    private ResolutionBean resolutionBean;

    public Long[] getSuccessUserPhoneIds() {
        return successUserPhoneIds;
    }

    public Long[] getFailUserPhoneIds() {
        return failUserPhoneIds;
    }

    public ResolutionBean getResolutionBean() {
        return resolutionBean;
    }

    public void setSuccessUserPhoneIds(Long[] successUserPhoneIds) {
        this.successUserPhoneIds = successUserPhoneIds;
    }

    public void setFailUserPhoneIds(Long[] failUserPhoneIds) {
        this.failUserPhoneIds = failUserPhoneIds;
    }

    public void setResolutionBean(ResolutionBean resolutionBean) {
        this.resolutionBean = resolutionBean;
    }
}
