package com.calverex.smart.interior.group;

import com.calverex.smart.sdk.bean.GroupBean;

/**
 * The in-memory cache of the account's groups.
 */
public interface IThingGroupCacheManager {

    GroupBean getGroupBean(long groupId);
}
