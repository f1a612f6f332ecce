package com.zenlanex.smart.gzlminiapp.core.platformconfig;

import com.alibaba.fastjson.JSONObject;
import com.zenlanex.smart.gzlminiapp.open.api.platformconfig.AbsPlatformConfigService;
import com.zenlanex.smart.gzlminiapp.open.api.platformconfig.OnPlatformConfigGetListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.LangRemoteClient;

/**
 * A mini app's platform configuration: requested from the cloud for a mini app and its channel as
 * the launch goes on, kept for the app's run per mini app id, and read by field (a missing field
 * gives the default). Each instance reads the one kept set.
 */
public class PlatformConfigServiceImpl extends AbsPlatformConfigService {
    private static final Map<String, JSONObject> CONFIGS = new ConcurrentHashMap<>();

    private static JSONObject configOf(String miniAppId) {
        return miniAppId == null ? null : CONFIGS.get(miniAppId);
    }

    @Override
    public String getPlatformConfigValue(String miniAppId, String versionType, String filed, String defaultValue) {
        String value = getPlatformConfigString(miniAppId, versionType, filed);
        return value == null ? defaultValue : value;
    }

    @Override
    public Map<String, Object> getPlatformConfigMap(String miniAppId, String versionType, String filed) {
        JSONObject config = configOf(miniAppId);
        return config == null ? null : config.getJSONObject(filed);
    }

    @Override
    public String getPlatformConfigString(String miniAppId, String versionType, String field) {
        JSONObject config = configOf(miniAppId);
        return config == null ? null : config.getString(field);
    }

    /** The launch steps pass the mini app id, its channel, and its entry path. */
    @Override
    public boolean requestPlatformConfig(String field, String path, boolean appendExtraInfo,
            boolean cache, String defaultValue, OnPlatformConfigGetListener listener) {
        boolean hasCache = configOf(field) != null;
        new LangRemoteClient().requestPlatformConfig(field, path, defaultValue, config -> {
            if (config != null && field != null) {
                CONFIGS.put(field, config);
            }
            if (listener != null) {
                if (config != null) {
                    listener.onSuccess(hasCache);
                } else {
                    listener.onFailure(hasCache);
                }
            }
        });
        return hasCache;
    }
}
