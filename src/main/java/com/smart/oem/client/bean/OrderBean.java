package com.smart.oem.client.bean;

/**
 * A created order; payOrderId 0 means nothing is to be paid.
 */
public class OrderBean {
    private long tradeOrderId;
    /**
     * When this is 0 there is no payment step. tradeOrderId still identifies the order.
     */
    private long payOrderId;

    public long getTradeOrderId() {
        return tradeOrderId;
    }

    public long getPayOrderId() {
        return payOrderId;
    }

    public void setTradeOrderId(long tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }
}
