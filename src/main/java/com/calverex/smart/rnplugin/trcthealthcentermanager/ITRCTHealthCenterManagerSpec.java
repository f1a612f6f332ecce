/*
 * All six methods return void, so results reach JavaScript only through their Callback arguments,
 * split into success and failure where two are passed; postDataChannel takes none, so it sends
 * data and hears nothing back.
 */
package com.calverex.smart.rnplugin.trcthealthcentermanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/** The health centre calls a panel's JavaScript makes (TRCTHealthCenterManager answers them). */
public interface ITRCTHealthCenterManagerSpec {
    void getApiVersion(Callback callBack);

    void getHealthConnectStatus(Callback callBack);

    void insertRecords(String records, Callback onSuccessCallBack, Callback onFailCallback);

    void isLocalDataDevice(String devId, Callback onSuccessCallback, Callback onFailCallback);

    void postDataChannel(String requestName, String data);

    void requestApi(String methodName, ReadableMap readableMap, Callback successCallback, Callback failureCallback);
}
