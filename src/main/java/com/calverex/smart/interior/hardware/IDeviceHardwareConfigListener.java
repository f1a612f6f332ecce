package com.calverex.smart.interior.hardware;

/**
 * Receives the result a device sends back after AP configuration.
 */
public interface IDeviceHardwareConfigListener {

    void onDevConfigResult(int protocolVersion, String result);
}
