package com.raldavik.app.model;

/**
 * Result of findRefundingOrderNum: how many of the shop's orders wait for a refund decision.
 */
public class RefundingOrderNumBean {
    private int refundingOrderNum;

    public int getRefundingOrderNum() {
        return refundingOrderNum;
    }

    public void setRefundingOrderNum(int refundingOrderNum) {
        this.refundingOrderNum = refundingOrderNum;
    }
}
