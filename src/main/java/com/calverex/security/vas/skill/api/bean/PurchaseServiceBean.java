/*
 * Plain holder of a bought package: a code and an integer level, the channel and dealer ids, the
 * commodity as an EcommodityBean and the service details as a ServiceInfoBean, all filled through
 * setters.
 */
package com.calverex.security.vas.skill.api.bean;

import com.calverex.smart.security.usercenter.mine.bean.ServiceInfoBean;

/** The package a home has bought: its plan code and level, commodity and order state. */
public class PurchaseServiceBean {
    private String code;
    /**
     * commodityLevel is a primitive, so it reads 0 when the answer carries no level.
     */
    private int commodityLevel;
    private String channelId;
    private String dealerId;
    /**
     * Reuses the same EcommodityBean type as the commodity listing.
     */
    private EcommodityBean ecommodity;
    /**
     * Null until set; callers check before reading it.
     */
    private ServiceInfoBean serviceInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCommodityLevel() {
        return commodityLevel;
    }

    public void setCommodityLevel(int commodityLevel) {
        this.commodityLevel = commodityLevel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public EcommodityBean getEcommodity() {
        return ecommodity;
    }

    public void setEcommodity(EcommodityBean ecommodity) {
        this.ecommodity = ecommodity;
    }

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
