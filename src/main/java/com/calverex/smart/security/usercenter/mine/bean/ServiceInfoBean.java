/*
 * Plain mutable holder for one service order and its subscription: three long time values, two int
 * status codes and a subscription id, each with a getter and setter that store and return the
 * value unchanged.
 */
package com.calverex.smart.security.usercenter.mine.bean;

public class ServiceInfoBean {
    /**
     * Primitive fields start at zero, so a bean never filled reads 0 for every time and status
     * value instead of null; only subscriptionId can be null.
     */
    private long nextDeductTime;
    private long serviceOrderEndDate;
    private long serviceOrderStartDate;
    private int serviceOrderStatus;
    private String subscriptionId;
    private int subscriptionStatus;

    public long getNextDeductTime() {
        return nextDeductTime;
    }

    public long getServiceOrderEndDate() {
        return serviceOrderEndDate;
    }

    public long getServiceOrderStartDate() {
        return serviceOrderStartDate;
    }

    public int getServiceOrderStatus() {
        return serviceOrderStatus;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setNextDeductTime(long nextDeductTime) {
        this.nextDeductTime = nextDeductTime;
    }

    public void setServiceOrderEndDate(long serviceOrderEndDate) {
        this.serviceOrderEndDate = serviceOrderEndDate;
    }

    public void setServiceOrderStartDate(long serviceOrderStartDate) {
        this.serviceOrderStartDate = serviceOrderStartDate;
    }

    public void setServiceOrderStatus(int serviceOrderStatus) {
        this.serviceOrderStatus = serviceOrderStatus;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }
}
