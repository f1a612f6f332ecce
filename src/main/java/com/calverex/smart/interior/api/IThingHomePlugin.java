/*
 * Exposes the home data manager and the cache of hidden devices and groups, and builds a handle
 * for one home or one room by its id.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.interior.home.IThingHomeCacheManager;

/**
 * Plugin that owns the homes and their rooms.
 */
public interface IThingHomePlugin {

    IThingHomeDataManager getDataInstance();

    IThingHomeCacheManager getCacheInstance();

    IThingHome newHomeInstance(long homeId);

    IThingRoom newRoomInstance(long roomId);
}
