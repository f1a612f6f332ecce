package com.calverex.smart.device.list.api.data;

import java.util.List;

/**
 * Filters the devices (or groups) the home's device list shows: filter returns the ones kept, in their
 * order.
 */
public interface IDeviceFilter<T> {

    List<T> filter(List<T> list);
}
