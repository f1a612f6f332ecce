package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.List;

/** The permission scopes the user has granted, as the scope cache keeps them. */
public class TTTScopeInfo {
    private List<String> scopes;

    public List<String> getScopes() {
        return scopes;
    }
}
