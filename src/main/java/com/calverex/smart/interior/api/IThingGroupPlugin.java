/*
 * Exposes the group cache, which looks groups up by id, and builds a handle for one group id.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.group.IThingGroupCacheManager;
import com.calverex.smart.sdk.api.IThingGroup;

/**
 * Plugin that owns the device groups.
 */
public interface IThingGroupPlugin {

    IThingGroupCacheManager getGroupCacheInstance();

    IThingGroup newGroupInstance(long groupId);
}
