// Stand-in for the IoT platform SDK's INetWorkCallback: the phone joined a Wi-Fi network, or could not; on
// Android 10 and up the caller may hand the network request's callback (defaultNetCallback).
package com.calverex.smart.android.common.utils.callback;

import android.net.ConnectivityManager;
import android.net.Network;

public interface INetWorkCallback {
    void onAvailable(Network network);

    default void onUnavailable() {
    }

    default ConnectivityManager.NetworkCallback defaultNetCallback() {
        return null;
    }
}
