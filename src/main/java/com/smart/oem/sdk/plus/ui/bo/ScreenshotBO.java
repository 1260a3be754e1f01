package com.smart.oem.sdk.plus.ui.bo;

/**
 * A screenshot request; the options left null take the server's defaults.
 */
public class ScreenshotBO {
    /**
     * The array is stored as given, not copied.
     */
    private String[] instanceNos;
    /**
     * Boxed Integers, so an option can stay null and fall to the server's default; a plain int
     * would be indistinguishable from 0.
     */
    private Integer pictureRotate;
    private Integer pictureScale;
    private Integer pictureQuality;
    private Integer intervalTime;
    private Integer expireTime;

    public String[] getInstanceNos() {
        return instanceNos;
    }

    public Integer getPictureRotate() {
        return pictureRotate;
    }

    public Integer getPictureScale() {
        return pictureScale;
    }

    public Integer getPictureQuality() {
        return pictureQuality;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    public Integer getExpireTime() {
        return expireTime;
    }

    public void setInstanceNos(String[] instanceNos) {
        this.instanceNos = instanceNos;
    }

    public void setPictureRotate(Integer pictureRotate) {
        this.pictureRotate = pictureRotate;
    }

    public void setPictureScale(Integer pictureScale) {
        this.pictureScale = pictureScale;
    }

    public void setPictureQuality(Integer pictureQuality) {
        this.pictureQuality = pictureQuality;
    }

    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setExpireTime(Integer expireTime) {
        this.expireTime = expireTime;
    }
}
