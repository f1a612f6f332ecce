package com.zenlanex.smart.gzlminiapp.core.event;

/** The hosted mini app to load again, and the extra id it opens with. */
public class MiniAppExternalRestartModel {
    private final String miniAppId;
    private final String extraId;

    public MiniAppExternalRestartModel(String miniAppId, String extraId) {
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
