package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.List;

/** The page that picks devices of the home, room by room, to share (AddShareDevicesActivity: compile-only, nothing opens it). */
public interface ISelectDevsToShareView {
    void refreshLists(List<RoomUIBean> rooms, List<ShareDeviceUIBean> devices);
}
