package com.calverex.smart.rnplugin.trctgidmanager;

import com.facebook.react.bridge.Callback;

/** The home id module as a panel's JavaScript calls it: the current home's id. */
public interface ITRCTGIDManagerSpec {
    void getCurrentGid(Callback successCallback, Callback errorCallback);
}
