package com.calverex.smart.interior.mesh;

import com.calverex.smart.sdk.bean.BlueMeshBean;

/**
 * The in-memory cache of the account's mesh networks.
 */
public interface IThingBlueMeshCacheManager {

    BlueMeshBean getBlueMeshBean(String meshId);
}
