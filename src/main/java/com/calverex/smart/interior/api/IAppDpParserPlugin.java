package com.calverex.smart.interior.api;

import com.calverex.smart.dp.parser.api.IDeviceDpParser;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** Keeps the data point parsers of devices and groups, by device id or group id. */
public interface IAppDpParserPlugin {

    /** The parser of a device or group id, built on first use; null when neither is known. */
    IDeviceDpParser getParser(String id);

    /** Builds (or refreshes) a device's parser from its current values. */
    IDeviceDpParser update(DeviceBean deviceBean);

    IDeviceDpParser update(GroupBean groupBean);

    void remove(String id);
}
