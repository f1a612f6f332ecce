/*
 * Wraps the geofence operation service, obtained once from PluginManager, in a lazily created
 * singleton that reads the fence count and forwards add and remove requests. Each method first
 * checks whether the service lookup returned null. With no service, the count reads as 0 and the
 * limit check reads as not full, while add and remove report failure through the caller's listener
 * instead of throwing. Results from the service are passed through unchanged to the
 * GeoFenceListener, and a null listener simply drops them.
 */
package com.calverex.smart.rnplugin.trctofficialgeofencemanager.util;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingGeoFenceOperatePlugin;
import com.calverex.smart.sdk.api.OnThingGeoFenceStatusListener;
import com.calverex.smart.sdk.bean.LocationInfo;

/**
 * @description 地理围栏操作相关
 */
public class GeoFenceOperateInstance {

    /**
     * The holder class is loaded only on the first getInstance call, so the instance and its
     * service lookup are created lazily and once, under the JVM's class initialization locking.
     */
    private static class InstanceHolder {
        private static final GeoFenceOperateInstance instance = new GeoFenceOperateInstance();
    }

    public static GeoFenceOperateInstance getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Resolved a single time when the singleton is built; if it is null then, every method stays
     * in its no-service branch for the life of the process.
     */
    private final IThingGeoFenceOperatePlugin plugin = PluginManager.service(IThingGeoFenceOperatePlugin.class);

    private GeoFenceOperateInstance() {}

    /**
     * 获取边界数量
     *
     * @return 边界数量
     */
    public int getGeoFenceCount2() {
        return plugin != null ? plugin.getGeoFenceOperateInstance().getGeoFenceCount() : 0;
    }

    /**
     * 边界数量是否满了
     *
     * @return true：边界数量已满
     */
    public boolean isGeoFenceLimitReached() {
        // A count of 20 or more counts as full, so 19 gives false and 20 gives true; with no
        // service it reports false, so callers are not blocked.
        return plugin != null && plugin.getGeoFenceOperateInstance().getGeoFenceCount() >= 20;
    }

    /**
     * 添加geo边界
     *
     * @param type             边界类型
     * @param geofenceId       边界id
     * @param address          自定义地址
     * @param radius           定位半径
     * @param lng              经度
     * @param lat              纬度
     * @param geoFenceListener 添加回调
     */
    public void addGeoFence3(int type,
                             String geofenceId,
                             String address,
                             int radius,
                             double lng,
                             double lat,
                             final GeoFenceListener geoFenceListener) {
        if (plugin != null) {
            // The fence id, address, radius and coordinates are packed into one LocationInfo,
            // while the type is passed to the service separately.
            LocationInfo info = new LocationInfo();
            info.setGeoFenceId(geofenceId);
            info.setAddress(address);
            info.setGeoFenceRadius(radius);
            info.setLng(lng);
            info.setLat(lat);
            // The anonymous listener adapts the service callback to GeoFenceListener and
            // null-checks the caller's listener on each path.
            plugin.getGeoFenceOperateInstance().addGeoFence(type, info, new OnThingGeoFenceStatusListener() {
                @Override
                public void onSuccess() {
                    if (geoFenceListener != null) {
                        geoFenceListener.onSuccess();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (geoFenceListener != null) {
                        geoFenceListener.onFail(e);
                    }
                }
            });
        } else if (geoFenceListener != null) {
            // Without the service, the failure is delivered on the calling thread before this
            // method returns.
            geoFenceListener.onFail(new Exception("GeoFence service not exist"));
        }
    }

    /**
     * 移除geo边界
     *
     * @param geofenceId       边界id
     * @param geoFenceListener 移除回调
     */
    public void removeGeoFence3(String geofenceId, final GeoFenceListener geoFenceListener) {
        if (plugin != null) {
            // Only the id is needed to remove a fence; results are forwarded the same way as in
            // addGeoFence3.
            plugin.getGeoFenceOperateInstance().removeGeoFence(geofenceId, new OnThingGeoFenceStatusListener() {
                @Override
                public void onSuccess() {
                    if (geoFenceListener != null) {
                        geoFenceListener.onSuccess();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (geoFenceListener != null) {
                        geoFenceListener.onFail(e);
                    }
                }
            });
        } else if (geoFenceListener != null) {
            geoFenceListener.onFail(new Exception("GeoFence service not exist"));
        }
    }

    /**
     * Shared by add and remove; onFail receives either the service's exception or the local one
     * created when the service is missing.
     */
    public interface GeoFenceListener {
        void onSuccess();

        void onFail(Exception e);
    }
}
