package com.calverex.smart.device.list.api.data;

/**
 * The result of a device list load; isLoadFromLocalCache is true when it came from the cache.
 */
public interface IDeviceRequestCallback {

    void onSuccess(IDeviceListDataSource dataSource, boolean isLoadFromLocalCache);

    void onError(String errorCode, String errorMsg);
}
