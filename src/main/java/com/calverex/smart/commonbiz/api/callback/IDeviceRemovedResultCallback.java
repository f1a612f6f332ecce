package com.calverex.smart.commonbiz.api.callback;

import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;

import java.util.List;

/** Results of removing devices and groups. */
public interface IDeviceRemovedResultCallback {

    /** The removal ended; failResult lists the items that could not be removed (null or empty: none). */
    void onRemoveFinished(List<DeviceRemovedBean> failResult);

    /** Items whose unbinding failed, so the next step cannot go on for them. */
    void onUnbindFailed(List<DeviceRemovedBean> failUnboundResult);

    /** Counts of removed and failed items. */
    void onRemoveCounts(int successCount, int failCount);
}
