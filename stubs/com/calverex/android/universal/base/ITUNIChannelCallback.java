// Stand-in for the IoT platform SDK's ITUNIChannelCallback: answers a mini-app plugin call (a ThingPluginResult, or its JSON).
package com.calverex.android.universal.base;

public interface ITUNIChannelCallback<T> {
    void invoke(Object result);
}
