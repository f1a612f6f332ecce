package com.calverex.smart.interior.hardware;

/**
 * Receives the states a device reports during AP (TLS) configuration.
 */
public interface IApActivatorConfigListener {

    void onReceiveConfigState(String data);
}
