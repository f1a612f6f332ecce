package com.calverex.smart.ipc.panel.api.storage.bean;

import java.util.List;

/** The kinds of detected events the shown recordings hold, which a product's custom storage tab filters by. */
public class DetectConfigBean {
    private List<DetectEventBean> hasEventItemList;

    public List<DetectEventBean> getHasEventItemList() {
        return hasEventItemList;
    }

    public void setHasEventItemList(List<DetectEventBean> hasEventItemList) {
        this.hasEventItemList = hasEventItemList;
    }
}
