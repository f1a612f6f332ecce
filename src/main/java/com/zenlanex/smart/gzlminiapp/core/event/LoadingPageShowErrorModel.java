/*
 * Carries a failed launch to the loading page through LoadingPageShowErrorEvent: the constructor
 * sets every field once, the getters return them unchanged, and no value is checked for null.
 */
package com.zenlanex.smart.gzlminiapp.core.event;

import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;

/** Which mini app's launch failed, and the failed check's result. */
public class LoadingPageShowErrorModel {
    private final String miniAppId;
    private final String extraId;
    /**
     * Held as the raw type, so the check result's data type is not kept.
     */
    private final GZLCheckResult checkResult;

    public LoadingPageShowErrorModel(String miniAppId, String extraId, GZLCheckResult checkResult) {
        this.miniAppId = miniAppId;
        this.extraId = extraId;
        this.checkResult = checkResult;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getExtraId() {
        return extraId;
    }

    public GZLCheckResult getCheckResult() {
        return checkResult;
    }
}
