/*
 * Log calls name a manager by managerId. getLogManager takes a ManagerContext pairing that id with
 * a tag, and debug, error, feedback and log each send one message under an id. All six calls
 * answer through a success or a fail channel callback.
 */
package com.calverex.smart.plugin.tunilogmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunilogmanager.bean.ManagerContext;
import com.calverex.smart.plugin.tunilogmanager.bean.ManagerReqContext;

/** The log kit's calls a mini app makes (the plug-in TUNILogManager answers them). */
public interface ITUNILogManagerSpec {
    void debug(ManagerReqContext manageReqContext, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback);

    void error(ManagerReqContext manageReqContext, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback);

    void feedback(ManagerReqContext manageReqContext, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback);

    /**
     * Takes the id and tag that later log calls refer to by managerId.
     */
    void getLogManager(ManagerContext manageContext, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback);

    void log(ManagerReqContext manageReqContext, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback);

    /**
     * Takes no request data; the page gets back only success or failure.
     */
    void showLogUploadDialog(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback);
}
