package com.calverex.smart.device.list.api.bean.ui;

/**
 * The tip shown for a device or group hidden from the home's list.
 */
public class HomeUIHideTip implements IHomeUIItem {

    private HomeItemUIBean bean;
    private boolean open;

    public HomeUIHideTip(HomeItemUIBean bean) {
        this.bean = bean;
    }

    public HomeItemUIBean getBean() {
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
        return bean == null ? null : bean.getId();
    }
}
