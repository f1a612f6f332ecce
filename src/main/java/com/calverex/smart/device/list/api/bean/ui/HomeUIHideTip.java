package com.calverex.smart.device.list.api.bean.ui;

import com.calverex.smart.device.list.api.bean.RoomUIBean;

/**
 * The tip a room shows for its devices hidden from the home's list: open lists them, closed folds them.
 */
public class HomeUIHideTip implements IHomeUIItem {

    private RoomUIBean bean;
    private boolean open;

    public HomeUIHideTip(RoomUIBean bean) {
        this.bean = bean;
    }

    public RoomUIBean getBean() {
        return bean;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String getId() {
        return bean == null ? null : String.valueOf(bean.getId());
    }
}
