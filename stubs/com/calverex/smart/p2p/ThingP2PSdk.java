// Stand-in for the camera SDK's P2P module entry (ThingP2PSdk): the P2P service that keeps which remote
// devices are reachable. No P2P network here: it only records the devices the app marks online.
package com.calverex.smart.p2p;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ThingP2PSdk {

    private static final P2P P2P = new P2P();

    public static P2P getP2P() {
        return P2P;
    }

    /** The P2P service. */
    public static class P2P {
        private final Set<String> online = Collections.synchronizedSet(new HashSet<>());

        /** Marks a device reachable again (its state or info changed). */
        public void setRemoteOnline(String devId) {
            if (devId != null) online.add(devId);
        }
    }
}
