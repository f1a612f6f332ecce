package com.zenlanex.smart.gzlminiapp.smart_api;

import androidx.annotation.NonNull;

import unnamed.BaseService;
import unnamed.MiniAppConfig;

/** Hands the mini app container the app's adapters and route listeners, as one config. */
public abstract class AbsMiniAppConfigInjectService extends BaseService {
    @NonNull
    public abstract MiniAppConfig createServiceConfig();
}
