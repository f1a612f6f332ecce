/*
 * Declares, on top of BaseService, the abstract contract for reading a mini app's platform
 * configuration by mini app id, version type and field (as a string, a map or with a default) and
 * for a config request that takes an OnPlatformConfigGetListener.
 */
package com.zenlanex.smart.gzlminiapp.open.api.platformconfig;

import java.util.Map;

import unnamed.BaseService;

/**
 * Description: 小程序针对平台能力的服务接口类
 */
public abstract class AbsPlatformConfigService extends BaseService {

    public abstract String getPlatformConfigValue(String miniAppId, String versionType,
                                                  String filed, String defaultValue);

    public abstract Map<String, Object> getPlatformConfigMap(String miniAppId, String versionType, String filed);

    public abstract String getPlatformConfigString(String miniAppId, String versionType, String field);

    public abstract boolean requestPlatformConfig(String field, String path, boolean appendExtraInfo,
            boolean cache, String defaultValue, OnPlatformConfigGetListener listener);

}
