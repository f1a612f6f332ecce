package com.zenlanex.smart.gzlminiapp.core.event;

/** The developer IDE built the debugged mini app anew: the address of its new code package. */
public class IDEDebugHotReloadModel {
    private final String url;

    public IDEDebugHotReloadModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
