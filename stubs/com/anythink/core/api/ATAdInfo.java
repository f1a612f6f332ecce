// Stand-in for the AnyThink ad SDK (not to be had here): what a shown ad tells about itself.
// The stand-in shows no ad, so none is ever made; only the members the app reads.
package com.anythink.core.api;

public class ATAdInfo {

    private final String showId;
    private final String networkName;

    public ATAdInfo(String showId, String networkName) {
        this.showId = showId;
        this.networkName = networkName;
    }

    public String getShowId() {
        return showId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
