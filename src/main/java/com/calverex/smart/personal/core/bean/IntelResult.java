package com.calverex.smart.personal.core.bean;

import java.util.List;

/**
 * The intelligence services the cloud offers a home: those its personal centre lists
 * (userCenterList), and the centre's order link, when it is shown.
 */
public class IntelResult {
    private List<IntelligenceBean> userCenterList;
    private String userCenterOrderUrl;
    private boolean showUserCenterOrder;

    public List<IntelligenceBean> getUserCenterList() {
        return userCenterList;
    }

    public void setUserCenterList(List<IntelligenceBean> userCenterList) {
        this.userCenterList = userCenterList;
    }

    public String getUserCenterOrderUrl() {
        return userCenterOrderUrl;
    }

    public void setUserCenterOrderUrl(String userCenterOrderUrl) {
        this.userCenterOrderUrl = userCenterOrderUrl;
    }

    public boolean isShowUserCenterOrder() {
        return showUserCenterOrder;
    }

    public void setShowUserCenterOrder(boolean showUserCenterOrder) {
        this.showUserCenterOrder = showUserCenterOrder;
    }
}
