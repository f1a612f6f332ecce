// Stand-in for the IoT platform SDK's ThingNetworkBinder: binds LAN sockets to a network (the Wi-Fi of a device in AP mode).
package com.calverex.smart.android.device;

import android.app.Application;

public class ThingNetworkBinder {

    public interface ILogProvider {
        void i(String tag, String log);

        void e(String tag, String log);
    }

    public interface NetworkFinder {
        boolean find(long handle);
    }

    private static final ThingNetworkBinder INSTANCE = new ThingNetworkBinder();
    private NetworkFinder finder;
    private ILogProvider log;

    public static ThingNetworkBinder getInstance() {
        return INSTANCE;
    }

    public void init(NetworkFinder finder, ILogProvider log) {
        this.finder = finder;
        this.log = log;
    }

    /** Whether the phone has the network of this handle: no device network is joined here. */
    public static boolean findNetworkByHandle(Application application, long handle) {
        return false;
    }
}
