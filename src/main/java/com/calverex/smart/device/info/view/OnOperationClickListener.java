/*
 * Callback for a click on one row of the device info list.
 */
package com.calverex.smart.device.info.view;

import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;

public interface OnOperationClickListener {
    void onDeviceItemClick(BaseDeviceInfo item);
}
