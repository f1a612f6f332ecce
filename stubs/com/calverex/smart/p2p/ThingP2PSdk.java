// Stand-in for the camera SDK's P2P module entry (ThingP2PSdk): the P2P service that keeps which remote
// devices are reachable. There is no P2P network here, so marking a device reachable changes nothing.
package com.calverex.smart.p2p;

public class ThingP2PSdk {

    private static final P2P P2P = new P2P();

    public static P2P getP2P() {
        return P2P;
    }

    /** The P2P service. */
    public static class P2P {
        /** Marks a device reachable again (its state or info changed). */
        public void setRemoteOnline(String devId) {
        }

        /** Sets the service up for a user; with no P2P network here there is nothing to join. */
        public void init(String userId) {
        }
    }
}
