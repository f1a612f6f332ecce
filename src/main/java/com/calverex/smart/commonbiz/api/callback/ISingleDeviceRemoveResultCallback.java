package com.calverex.smart.commonbiz.api.callback;

/**
 * Hears the result of removing one device (BlueMeshDeviceBase.removeDevice). No caller in the
 * tree reads a result from it yet, so it declares none.
 */
public interface ISingleDeviceRemoveResultCallback {
}
