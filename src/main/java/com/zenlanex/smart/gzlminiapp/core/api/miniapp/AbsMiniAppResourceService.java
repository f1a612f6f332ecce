package com.zenlanex.smart.gzlminiapp.core.api.miniapp;

import androidx.annotation.Nullable;

import unnamed.BaseService;

/** The mini app container's resources: where a mini app's relative resource path lies on this phone. */
public abstract class AbsMiniAppResourceService extends BaseService {
    @Nullable
    public abstract String getLocalPath(String miniAppId, String extraId, String path);
}
