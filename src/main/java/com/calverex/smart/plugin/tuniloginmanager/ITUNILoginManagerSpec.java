package com.calverex.smart.plugin.tuniloginmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniloginmanager.bean.TicketModel;

/** The login kit's calls a mini app makes (the plug-in TUNILoginManager answers them). */
public interface ITUNILoginManagerSpec {
    void logout(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void onTicketSuccess(TicketModel ticket, ITUNIChannelCallback<ThingPluginResult<TicketModel>> successCallback,
                         ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
