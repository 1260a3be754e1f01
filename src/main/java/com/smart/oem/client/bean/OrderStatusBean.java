package com.smart.oem.client.bean;

/**
 * State of a pay order; status 0 is still awaiting payment.
 */
public class OrderStatusBean {
    /**
     * Defaults to 0, the awaiting-payment value, until it is set.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
