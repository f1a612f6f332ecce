/*
 * Plain holder of a commodity listing: two lists of EcommodityBean, basic and third-party, kept
 * apart, with the service type and the channel and dealer ids as text, all filled through setters.
 */
package com.calverex.security.vas.skill.api.bean;

import java.util.List;

/** The commodities on offer for a home: basic and third-party, with the seller's ids. */
public class EcommodityListBean {
    /**
     * Both lists stay null until set, so callers check for null before walking them.
     */
    private List<EcommodityBean> basicEcommodityList;
    private List<EcommodityBean> thirdEcommodityList;
    private String serviceType;
    /**
     * channelId and dealerId are also carried by PurchaseServiceBean, so the listing and the
     * bought package can be matched on them.
     */
    private String channelId;
    private String dealerId;

    public List<EcommodityBean> getBasicEcommodityList() {
        return basicEcommodityList;
    }

    public void setBasicEcommodityList(List<EcommodityBean> basicEcommodityList) {
        this.basicEcommodityList = basicEcommodityList;
    }

    public List<EcommodityBean> getThirdEcommodityList() {
        return thirdEcommodityList;
    }

    public void setThirdEcommodityList(List<EcommodityBean> thirdEcommodityList) {
        this.thirdEcommodityList = thirdEcommodityList;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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
}
