package com.zenlanex.smart.gzlminiapp.core.functional;

/** Which function mini app a load result is for. */
public class FunctionalLoadInfo {
    public final String functionKey;

    public FunctionalLoadInfo(String functionKey) {
        this.functionKey = functionKey;
    }
}
