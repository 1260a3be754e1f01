package com.smart.oem.sdk.plus.ui.remote.rsp;

/**
 * Reply of a screenshot request: one picture per instance.
 */
public class ScreenshotRsp {
    private int code;
    private String msg;
    /**
     * Each item names its instanceNo, so pair pictures with phones by that field rather than by
     * array index.
     */
    private ScreenshotData[] data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ScreenshotData[] getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ScreenshotData[] data) {
        this.data = data;
    }

    /**
     * The screenshot of one instance.
     */
    public static class ScreenshotData {
        private String instanceNo;
        private String picUrl;

        public String getInstanceNo() {
            return instanceNo;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
