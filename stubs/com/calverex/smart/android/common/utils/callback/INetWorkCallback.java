// Stand-in for the IoT platform SDK's INetWorkCallback: the phone joined a Wi-Fi network.
package com.calverex.smart.android.common.utils.callback;

import android.net.Network;

public interface INetWorkCallback {
    void onAvailable(Network network);

    default void onUnavailable() {
    }
}
