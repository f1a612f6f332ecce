/*
 * Handles geofences for the scene business type, which the factory also picks for null or empty
 * types. It translates GeofenceInfo into the operate plugin's LocationInfo, adds or removes the
 * fence through the plugin, and turns the plugin's asynchronous callbacks into
 * GeoFenceManagerListener calls. Plugin exceptions are logged and replaced by fixed
 * TUNIPluginError codes, so the caller receives only the code. It always reports itself as
 * supported, leaving the decision to the global check in GeoFenceManager.
 */
package com.calverex.smart.plugin.tunigeofencemanager.manager;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingGeoFenceOperatePlugin;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunigeofencemanager.bean.Geofence;
import com.calverex.smart.plugin.tunigeofencemanager.bean.GeofenceBusinessInfo;
import com.calverex.smart.plugin.tunigeofencemanager.bean.GeofenceInfo;
import com.calverex.smart.plugin.tunigeofencemanager.bean.IGeoFenceImplListener;
import com.calverex.smart.sdk.api.OnThingGeoFenceStatusListener;
import com.calverex.smart.sdk.bean.LocationInfo;

/**
 * 场景业务地理围栏实现类
 */
public class SceneGeoFenceImpl implements IGeoFenceImplListener {

    private static final String TAG = "TUNIGeofenceManager";

    /**
     * If the service is absent, register and unregister fail with MAPKIT_GEOFENCE_NO_SUPPORT
     * rather than with a registration error.
     */
    private final IThingGeoFenceOperatePlugin operatePlugin = PluginManager.service(IThingGeoFenceOperatePlugin.class);

    /**
     * 获取单例
     *
     * @return SceneGeoFenceImpl 单例
     */
    public static SceneGeoFenceImpl getInstance() {
        return SceneGeoFenceImplHolder.instance;
    }

    /**
     * 单例实例化
     */
    private static class SceneGeoFenceImplHolder {
        private static final SceneGeoFenceImpl instance = new SceneGeoFenceImpl();
    }

    /**
     * 构造函数
     */
    private SceneGeoFenceImpl() {
    }

    @Override
    public boolean isSupport() {
        // Constant true, so GeoFenceManager.isBusinessTypeSupported for scene types reduces to the
        // global flag.
        return true;
    }

    @Override
    public void registerGeoFence(GeofenceInfo info, GeofenceBusinessInfo businessInfo, GeoFenceManager.GeoFenceManagerListener listener) {
        // businessInfo is not used here; only GeofenceInfo fields reach the plugin.
        if (operatePlugin != null) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setGeoFenceId(info.geofenceId);
            locationInfo.setAddress(info.geoTitle);
            locationInfo.setGeoFenceRadius(info.radius);
            locationInfo.setLng(info.longitude);
            locationInfo.setLat(info.latitude);
            L.i("TUNIGeofenceManager", "register geofenceId is " + info.geofenceId);
            // The fence type goes through GeoFenceManager.convertGeoFenceType, so a type of 0 is
            // sent as 1, 1 as 2, and anything else as 0.
            operatePlugin.getGeoFenceOperateInstance().addGeoFence(
                    GeoFenceManager.getInstance().convertGeoFenceType(info.type),
                    locationInfo,
                    new OnThingGeoFenceStatusListener() {
                        @Override
                        public void onFail(Exception error) {
                            // With a null listener the result is dropped silently, including the
                            // log line inside this block.
                            if (listener != null) {
                                L.i(TAG, "addGeoFence failure:" + error);
                                // Whatever exception the plugin reports, the caller gets
                                // MAPKIT_FAIL_REGISTER_GEOFENCE; the detail survives only in the
                                // log.
                                listener.onFail(TUNIPluginError.MAPKIT_FAIL_REGISTER_GEOFENCE);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (listener != null) {
                                L.i(TAG, "addGeoFence success");
                                listener.onSuccess();
                            }
                        }
                    }
            );
        } else {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
        }
    }

    @Override
    public void unRegisterGeoFence(String geofenceId, GeoFenceManager.GeoFenceManagerListener listener) {
        // An empty or null id fails before the plugin is touched, so no unregister log line is
        // written either.
        if (TextUtils.isEmpty(geofenceId)) {
            listener.onFail(TUNIPluginError.MAPKIT_INCORRECT_PARAM);
            return;
        }

        L.i("TUNIGeofenceManager", "unRegister geofenceId is " + geofenceId);
        if (operatePlugin != null) {
            operatePlugin.getGeoFenceOperateInstance().removeGeoFence(geofenceId, new OnThingGeoFenceStatusListener() {
                @Override
                public void onFail(Exception error) {
                    if (listener != null) {
                        L.i(TAG, "removeGeoFence failure:" + error);
                        // As with register, any removal exception becomes
                        // MAPKIT_FAIL_UNREGISTER_GEOFENCE.
                        listener.onFail(TUNIPluginError.MAPKIT_FAIL_UNREGISTER_GEOFENCE);
                    }
                }

                @Override
                public void onSuccess() {
                    if (listener != null) {
                        L.i(TAG, "removeGeoFence success");
                        listener.onSuccess();
                    }
                }
            });
        } else {
            // A missing service is reported as unsupported, but only after the empty-id check has
            // passed.
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
        }
    }

    @Override
    public void changeGeofenceStatus(Geofence geofence, GeoFenceManager.GeoFenceManagerListener listener) {

    }
}
