package com.calverex.smart.activator.device.discover.inter;

/**
 * Told when a device discovery scan has finished.
 */
public interface IResponse {

    void onResponse();
}
