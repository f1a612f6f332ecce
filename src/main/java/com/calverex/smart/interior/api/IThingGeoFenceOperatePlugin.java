package com.calverex.smart.interior.api;

import com.calverex.smart.interior.geofence.IThingGeoFenceOperate;

/**
 * Plugin that registers geofences with the system.
 */
public interface IThingGeoFenceOperatePlugin {

    IThingGeoFenceOperate getGeoFenceOperateInstance();
}
