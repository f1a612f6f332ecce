/*
 * View contract that receives the device info rows to show.
 */
package com.calverex.smart.device.info.view;

import com.calverex.smart.device.info.api.bean.IThingItem;

import java.util.List;

public interface IDevInfoView {
    void updateItems(List<IThingItem> items);
}
