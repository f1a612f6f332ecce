/*
 * Clears two stored preferences, then logs the user out through the home SDK. When the logout
 * succeeds, it asks the login event service, if one is registered, to prepare and handle a fresh
 * login, and then reports success. A logout error goes back as a network request error that
 * carries the SDK's code and message. A received ticket is posted on the event bus as a
 * TicketEventModel built from the ticket's map, and success is reported at once.
 */
package com.calverex.smart.plugin.tuniloginmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.calverex.android.universal.base.ChannelCallbackHelper;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniloginmanager.bean.TicketModel;
import com.calverex.smart.sdk.ThingSdk;

import unnamed.BaseUniPlugin;
import unnamed.PluginClient;
import unnamed.ServiceLocator;
import unnamed.TicketEventModel;

public class TUNILoginManager extends BaseUniPlugin implements ITUNILoginManagerSpec {
    public TUNILoginManager(PluginClient mPluginClient) {
        super(mPluginClient);
    }

    @Override
    public void logout(@Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Both preferences are reset before the logout request is sent, so they stay cleared even
        // when the logout later fails.
        PreferencesUtil.set("user_agree_terms",false);
        PreferencesUtil.set("key_speech_websocket_url","");
        ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                // The lookup can return null; then no login flow is started, but success is still
                // reported to the caller.
                AbsLoginEventService loginEventService = ServiceLocator.getService(AbsLoginEventService.class.getName());
                if (loginEventService != null) {
                    loginEventService.prepareLogin(ThingSdk.getApplication());
                    loginEventService.handleLoginEvent(ThingSdk.getApplication(), null);
                }
                ChannelCallbackHelper.success(successCallback);
            }

            @Override
            public void onError(String code, String error) {
                ChannelCallbackHelper.failWithCode(errorCallback, TUNIPluginError.NETWORK_REQUEST_ERROR, code, error);
            }
        });
    }

    @WorkerThread
    @Override
    public void onTicketSuccess(@NonNull TicketModel ticket, @Nullable ITUNIChannelCallback<ThingPluginResult<TicketModel>> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        ThingSmartSdk.getEventBus().post(new TicketEventModel(ticket.map));
        // The raw cast lets the typed ticket callback go through the untyped success helper, so
        // success is reported without the ticket as data.
        ChannelCallbackHelper.success((ITUNIChannelCallback) successCallback);
    }
}
