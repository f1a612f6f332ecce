package com.calverex.smart.device.multicontrol.bean;

import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.DoubleControlDevice;

/**
 * A device of a double-control link: its id, the main device it is linked to (parentId), and its
 * name and icon as the cloud lists them.
 */
public class DevLinkBean extends DoubleControlDevice {
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
