package com.zenlanex.smart.gzlminiapp.core.event;

/** The mini app (and extra id) whose loading page is to close. */
public class LoadingPageCloseModel {
    private final String miniAppId;
    private final String extraId;

    public LoadingPageCloseModel(String miniAppId, String extraId) {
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
