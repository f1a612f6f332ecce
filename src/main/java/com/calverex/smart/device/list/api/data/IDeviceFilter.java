package com.calverex.smart.device.list.api.data;

import java.util.List;

/**
 * Filters the devices (or groups) the home's device list shows: a returns the ones kept, in their
 * order.
 */
public interface IDeviceFilter<T> {

    List<T> a(List<T> list);
}
