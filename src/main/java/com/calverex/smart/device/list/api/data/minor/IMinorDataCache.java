package com.calverex.smart.device.list.api.data.minor;

/** A piece of the device list's minor data (a count, a limit) for an id. */
public interface IMinorDataCache<T> {

    T getDataById(Object id);
}
