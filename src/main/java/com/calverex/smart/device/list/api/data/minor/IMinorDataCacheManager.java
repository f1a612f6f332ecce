package com.calverex.smart.device.list.api.data.minor;

/** Keeps the minor data caches of the device list, one per kind of data. */
public interface IMinorDataCacheManager {

    <T> void register(Class<T> type, IMinorDataCache<T> cache);
}
