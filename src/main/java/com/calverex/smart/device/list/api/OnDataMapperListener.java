package com.calverex.smart.device.list.api;

import com.calverex.smart.device.list.api.data.IDeviceMapper;

/** Told of each pass of a mapper over the list data: before, each bean, after. */
public interface OnDataMapperListener<T> {

    void onBeforeDataMap();

    void mapDevice(IDeviceMapper<T> mapper, T data);

    void onAfterDataMap();
}
