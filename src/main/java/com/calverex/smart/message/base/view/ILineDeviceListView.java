/*
 * A view that is given LINE push devices to show.
 */
package com.calverex.smart.message.base.view;

import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;

import java.util.List;

public interface ILineDeviceListView {

    void showDevices(List<LinePushDeviceBean> devices);
}
