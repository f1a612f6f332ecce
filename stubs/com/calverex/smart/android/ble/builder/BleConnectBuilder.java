// Stand-in for the IoT platform SDK's BleConnectBuilder: how to connect to one Bluetooth device.
package com.calverex.smart.android.ble.builder;

public class BleConnectBuilder {
    public String devId;
    public boolean directConnect;
    public long scanTimeout;

    public BleConnectBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public BleConnectBuilder setDirectConnect(boolean directConnect) {
        this.directConnect = directConnect;
        return this;
    }

    public BleConnectBuilder setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }
}
