/*
 * Holds a channel code, a dealer code and a boolean result as a mutable bean with plain getters
 * and setters; unset codes stay null and result starts false.
 */
package com.calverex.smart.security.usercenter.mine.bean;

public class MarkCodeBean {
    private String channelCode;
    private String dealerCode;
    private boolean result;

    public String getChannelCode() {
        return channelCode;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public boolean isResult() {
        return result;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
