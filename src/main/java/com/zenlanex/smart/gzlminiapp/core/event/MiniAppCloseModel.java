/*
 * Payload of MiniAppCloseEvent: both ids are set once in the constructor and returned as given,
 * and neither is checked for null.
 */
package com.zenlanex.smart.gzlminiapp.core.event;

/** The mini app that closed. */
public class MiniAppCloseModel {
    private final String miniAppId;
    private final String extraId;

    public MiniAppCloseModel(String miniAppId, String extraId) {
        this.miniAppId = miniAppId;
        this.extraId = extraId;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getExtraId() {
        return extraId;
    }
}
