package com.zenlanex.smart.gzlminiapp.open.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.BaseService;

/** The mini app container's preloading: a mini app made ready before it is opened, so it opens faster. */
public abstract class AbsMiniAppPreService extends BaseService {
    /** Preloads the mini app with the given unique (entry) code. */
    public abstract void preload(String uniqueCode);

    /** Preloads the mini app with the given id, of the given version type (null: the released one). */
    public abstract void preloadMiniApp(String miniAppId, @Nullable String versionType, @Nullable Bundle extras);
}
