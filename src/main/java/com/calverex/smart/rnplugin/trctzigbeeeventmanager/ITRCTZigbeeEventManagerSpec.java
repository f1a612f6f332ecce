package com.calverex.smart.rnplugin.trctzigbeeeventmanager;

/** The Zigbee event module as a panel's JavaScript calls it: subscribe to and unsubscribe from Zigbee config changes. */
public interface ITRCTZigbeeEventManagerSpec {
    void subscribeZigbeeConfigData();

    void unsubscribeZigbeeConfigData();
}
