/*
 * Maps a business-type string to the singleton that handles geofences for it. A null, empty or
 * "scene" type gives the scene handler, "bleLockScene" gives the BLE lock handler, and any other
 * value gives null, which callers treat as an unknown business type.
 */
package com.calverex.smart.plugin.tunigeofencemanager.manager;

import android.text.TextUtils;

import com.calverex.smart.plugin.tunigeofencemanager.bean.IGeoFenceImplListener;
import com.calverex.smart.plugin.tunigeofencemanager.manager.blelock.BleLockGeoFenceImpl;

/**
 * 地理围栏工厂类
 */
public class GeoFenceImplFactory {

    /**
     * 获取对应业务类的实例
     *
     * @param businessType
     * @return
     */
    public static IGeoFenceImplListener getListenerByBusinessType(String businessType) {
        if (businessType == null || TextUtils.isEmpty(businessType) || TextUtils.equals(businessType, "scene")) {
            return SceneGeoFenceImpl.getInstance();
        } else if (TextUtils.equals(businessType, "bleLockScene")) {
            return BleLockGeoFenceImpl.getInstance();
        }
        return null;
    }
}
