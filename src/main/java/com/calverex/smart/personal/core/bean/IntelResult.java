package com.calverex.smart.personal.core.bean;

import java.util.List;

/** The intelligence services the cloud offers a home: those its personal centre lists (userCenterList). */
public class IntelResult {
    private List<IntelligenceBean> userCenterList;

    public List<IntelligenceBean> getUserCenterList() {
        return userCenterList;
    }

    public void setUserCenterList(List<IntelligenceBean> userCenterList) {
        this.userCenterList = userCenterList;
    }
}
