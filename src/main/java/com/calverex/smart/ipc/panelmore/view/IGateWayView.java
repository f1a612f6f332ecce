/*
 * Declares a view that shows a list of gateway devices or an empty state.
 */
package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface IGateWayView {
    void showGatewayList(List<DeviceBean> gatewayList);
    void showEmptyView();
}
