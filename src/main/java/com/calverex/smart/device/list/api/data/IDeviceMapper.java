package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.OnDataMapperListener;

/** Maps the list data's items of one kind (devices) to their beans for a mapper listener. */
public interface IDeviceMapper<T> {

    void map(IDeviceUIDataContainer container, OnDataMapperListener<T> listener);
}
