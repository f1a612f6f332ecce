package com.calverex.smart.device.list.api.data.minor;

/** Told of the device list's minor data events (16: a refresh starts, 256: it ends, 1: the network is back). */
public interface IMinorEventListener {

    void onEvent(int eventId);
}
