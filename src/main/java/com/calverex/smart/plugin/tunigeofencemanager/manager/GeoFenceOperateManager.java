/*
 * Deprecated direct path to the geofence operate plugin: add and remove build the plugin request
 * themselves and forward its callbacks, passing the plugin's raw Exception to the caller. It
 * performs none of GeoFenceManager's support, business-type or limit checks. isMaxLimitExceeded is
 * a separate call, and addGeoFence2 does not consult it. The singleton holds no state beyond the
 * plugin reference looked up at construction.
 */
package com.calverex.smart.plugin.tunigeofencemanager.manager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingGeoFenceOperatePlugin;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.plugin.tunigeofencemanager.bean.GeofenceInfo;
import com.calverex.smart.sdk.api.OnThingGeoFenceStatusListener;
import com.calverex.smart.sdk.bean.LocationInfo;

/**
 * 旧的地理围栏业务类
 * 新业务请调用 GeoFenceManager 类中的方法
 */
@Deprecated
@ThingRequireApi
public class GeoFenceOperateManager {

    /**
     * When null, both operations fail at once with a "GeoFence service not exist" exception
     * instead of calling the plugin.
     */
    private final IThingGeoFenceOperatePlugin operatePlugin = PluginManager.service(IThingGeoFenceOperatePlugin.class);

    /**
     * 获取单例
     *
     * @return GeoFenceOperateManager 单例
     */
    public static GeoFenceOperateManager getInstance() {
        return GeoFenceOperateManagerHolder.instance;
    }

    /**
     * 单例实例化
     */
    private static class GeoFenceOperateManagerHolder {
        private static final GeoFenceOperateManager instance = new GeoFenceOperateManager();
    }

    /**
     * 构造函数
     */
    private GeoFenceOperateManager() {
    }

    /***
     * 检查地理围栏数量是否超过上限
     * @return
     */
    public boolean isMaxLimitExceeded() {
        // Same rule as in GeoFenceManager: true only when the plugin exists and reports more than
        // 20 fences.
        return operatePlugin != null && operatePlugin.getGeoFenceOperateInstance().getGeoFenceCount() > 20;
    }

    public void addGeoFence2(GeofenceInfo fenceInfo, GeoFenceListener geoFenceListener) {

        if (operatePlugin != null) {
            // Copies the id, the title as address, the radius and the coordinates from
            // GeofenceInfo into the plugin's LocationInfo, with longitude going to setLng and
            // latitude to setLat.
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setGeoFenceId(fenceInfo.geofenceId);
            locationInfo.setAddress(fenceInfo.geoTitle);
            locationInfo.setGeoFenceRadius(fenceInfo.radius);
            locationInfo.setLng(fenceInfo.longitude);
            locationInfo.setLat(fenceInfo.latitude);
            operatePlugin.getGeoFenceOperateInstance().addGeoFence(
                    convertFenceType(fenceInfo.type), locationInfo, new OnThingGeoFenceStatusListener() {
                        @Override
                        public void onFail(Exception error) {
                            // The callbacks tolerate a null caller listener and forward the
                            // plugin's exception unchanged.
                            if (geoFenceListener != null) {
                                geoFenceListener.onFail(error);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (geoFenceListener != null) {
                                geoFenceListener.onSuccess();
                            }
                        }
                    });
        } else {
            geoFenceListener.onFail(new Exception("GeoFence service not exist"));
        }
    }

    public void removeGeoFence2(String geofenceId, GeoFenceListener geoFenceListener) {
        if (operatePlugin != null) {
            // geofenceId is not checked here and goes to the plugin as given.
            operatePlugin.getGeoFenceOperateInstance().removeGeoFence(geofenceId, new OnThingGeoFenceStatusListener() {
                @Override
                public void onFail(Exception error) {
                    if (geoFenceListener != null) {
                        geoFenceListener.onFail(error);
                    }
                }

                @Override
                public void onSuccess() {
                    if (geoFenceListener != null) {
                        geoFenceListener.onSuccess();
                    }
                }
            });
        } else {
            geoFenceListener.onFail(new Exception("GeoFence service not exist"));
        }
    }


    /**
     * 0 becomes 1, 1 becomes 2, and anything else becomes 0.
     */
    private int convertFenceType(int fenceType) {
        switch (fenceType) {
            case 0:
                return 1;
            case 1:
                return 2;
        }
        return 0;
    }

    /**
     * Failures carry the plugin's Exception, or a newly created one when the service is missing.
     */
    public interface GeoFenceListener {
        void onSuccess();

        void onFail(Exception error);
    }
}
