package com.smart.oem.client.bean;

/**
 * A payment mode row on the payment screen.
 */
public class PayModeBean {
    private String payMode;
    private String payModeName;
    /**
     * An int, so it holds an icon id rather than a URL.
     */
    private int payModeIcon;
    /**
     * Kept as an int flag, not a boolean, and it reads 0 until set.
     */
    private int defaultChoice;

    public String getPayMode() {
        return payMode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public int getPayModeIcon() {
        return payModeIcon;
    }

    public int getDefaultChoice() {
        return defaultChoice;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public void setPayModeIcon(int payModeIcon) {
        this.payModeIcon = payModeIcon;
    }

    public void setDefaultChoice(int defaultChoice) {
        this.defaultChoice = defaultChoice;
    }
}
