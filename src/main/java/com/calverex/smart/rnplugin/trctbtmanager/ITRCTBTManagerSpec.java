package com.calverex.smart.rnplugin.trctbtmanager;

import com.facebook.react.bridge.Callback;

/** The classic Bluetooth module as a panel's JavaScript calls it. */
public interface ITRCTBTManagerSpec {
    void isBTCapabilitySupport(String devId, Callback success);

    void getBTInfo(String devId, Callback success, Callback failcb);

    void createBTbond(String devId, Callback success, Callback failcb);

    void removeBTbond(String devId, Callback success, Callback failcb);
}
