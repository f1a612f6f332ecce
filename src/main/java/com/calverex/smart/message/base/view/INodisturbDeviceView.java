/*
 * A view that is given the do-not-disturb device lists to show.
 */
package com.calverex.smart.message.base.view;

import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.List;

public interface INodisturbDeviceView {

    void showDevices(List<NodisturbDevicesBean> devices);
}
