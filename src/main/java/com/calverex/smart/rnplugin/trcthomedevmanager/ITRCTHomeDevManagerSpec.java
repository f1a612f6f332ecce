package com.calverex.smart.rnplugin.trcthomedevmanager;

import com.facebook.react.bridge.Callback;

/** The home devices module as a panel's JavaScript calls it: the current home's devices of a category, or all shown ones. */
public interface ITRCTHomeDevManagerSpec {
    void getDevListWithShared(String pcc, Callback successCallback, Callback errorCallback);

    void getFilterDevList(Callback successCallback, Callback errorCallback);
}
