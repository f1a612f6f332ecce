// Stand-in for the IoT platform SDK's IThingCachePlugin: the SDK's relation cache (which devices belong to which home or mesh). Not
// handed out here (PluginManager gives null): the stand-in cloud is the only store.
package com.calverex.smart.sdk.api.cache;

import java.util.Set;

public interface IThingCachePlugin {

    interface Relation {
        Set<String> get(int parentType, String parentId, int childType);
    }

    interface CacheManager {
        Relation relation();
    }

    CacheManager getCacheManager();
}
