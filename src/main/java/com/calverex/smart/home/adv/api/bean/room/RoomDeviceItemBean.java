/*
 * Wraps a device-list item and takes its list identity from that item's id. A content change is
 * seen only when name, icon URL or online state differ.
 */
package com.calverex.smart.home.adv.api.bean.room;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.Objects;

/** A device or group card of a room page (type 1). */
public class RoomDeviceItemBean extends RoomItemBean {
    /**
     * Transient, so it is left out when the Serializable parent is written.
     */
    private final transient HomeItemUIBean uiBean;

    public RoomDeviceItemBean(HomeItemUIBean uiBean) {
        super(1);
        this.uiBean = uiBean;
    }

    public HomeItemUIBean getUiBean() {
        return uiBean;
    }

    @Override
    protected String getKey() {
        return uiBean.getId();
    }

    @Override
    public boolean isSameContent(RoomItemBean other) {
        // The cast below relies on isSameId having already matched the type.
        if (!isSameId(other)) return false;
        HomeItemUIBean o = ((RoomDeviceItemBean) other).uiBean;
        return Objects.equals(o.getName(), uiBean.getName()) && Objects.equals(o.getIconUrl(), uiBean.getIconUrl())
                && o.isOnline() == uiBean.isOnline();
    }
}
