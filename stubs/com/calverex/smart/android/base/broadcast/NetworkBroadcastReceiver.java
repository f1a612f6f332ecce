// Stand-in for the IoT platform SDK's NetworkBroadcastReceiver: turns the phone's connectivity changes into NetWorkStatusEventModel
// events on the SDK's event bus.
package com.calverex.smart.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.sdk.ThingBaseSdk;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    private static NetworkBroadcastReceiver registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        ThingBaseSdk.getEventBus().post(new NetWorkStatusEventModel(NetworkUtil.networkAvailable(context)));
    }

    public static synchronized void registerReceiver(Context context) {
        if (registered != null || context == null) return;
        registered = new NetworkBroadcastReceiver();
        context.getApplicationContext().registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
