/*
 * View contract for choosing panel devices, receiving room and device lists together or an error
 * message.
 */
package com.calverex.smart.control.view;

import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.List;

public interface IPanelDevicesChooseView {

    void showError(String msg);

    void showDevices(List<RoomUIBean> roomBeanList, List<PanelDeviceBean> devLinkBeanList);
}
