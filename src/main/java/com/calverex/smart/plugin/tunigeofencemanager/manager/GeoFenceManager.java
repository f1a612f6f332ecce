/*
 * Front door for geofence operations: a lazily created singleton decides once, at construction,
 * whether geofences are supported. It then routes register, unregister and status-change requests
 * to the handler that GeoFenceImplFactory picks from the geofence's business type. Support
 * requires the "is_geofence_support" feature switch plus either the "is_huawei_pkg" switch or a
 * non-empty application meta-data entry whose key is stored Base64-encoded in a string resource.
 * Each operation checks its arguments and the cached support flag before dispatching, and reports
 * outcomes through GeoFenceManagerListener. It also opens the permission and map screens through
 * the Router and exposes the fence-count limit check.
 */
package com.calverex.smart.plugin.tunigeofencemanager.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingGeoFenceOperatePlugin;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunigeofencemanager.R;
import com.calverex.smart.plugin.tunigeofencemanager.bean.Geofence;
import com.calverex.smart.plugin.tunigeofencemanager.bean.GeofenceBusinessInfo;
import com.calverex.smart.plugin.tunigeofencemanager.bean.IGeoFenceImplListener;
import com.calverex.smart.sdk.ThingBaseSdk;

import unnamed.FeatureSwitch;
import unnamed.Router;

public class GeoFenceManager {

    /**
     * Assigned only in the constructor, so a change to the switch or meta-data takes effect only
     * when a new instance is created, which the singleton does once.
     */
    private boolean supported = false;


    /**
     * Looked up once per instance; the code treats a null result as an absent service, which makes
     * isMaxLimitExceeded return false.
     */
    private final IThingGeoFenceOperatePlugin operatePlugin = PluginManager.service(IThingGeoFenceOperatePlugin.class);

    /**
     * 获取单例
     *
     * @return GeoFenceManager 单例
     */
    public static GeoFenceManager getInstance() {
        return GeoFenceManagerHolder.instance;
    }

    /**
     * 单例实例化
     */
    private static class GeoFenceManagerHolder {
        /**
         * The holder idiom defers construction, and with it the feature-switch and meta-data
         * reads, until the first getInstance call; class initialization makes it run once even
         * across threads.
         */
        private static final GeoFenceManager instance = new GeoFenceManager();
    }

    /**
     * 构造函数
     */
    private GeoFenceManager() {
        supported = FeatureSwitch.getBoolean("is_geofence_support", false);

        if (supported) {
            //开关开启时，还需要再校验 meta-data 中是否有对应配置，否则继续为false
            supported = hasGeoFence();
        }
    }

    /**
     * Base64 解码字符串
     *
     * @param metaString base64编码字符串
     */
    private String decodeBase64(String metaString) {
        // 使用 Base64 解码字符串，失败时返回原字符串
        String mMetaString = metaString;
        try {
            // URL_SAFE expects '-' and '_' in place of '+' and '/'; malformed input throws
            // IllegalArgumentException, which is caught below.
            byte[] decodedBytes = Base64.decode(metaString, Base64.URL_SAFE);
            // The bytes become text with the platform default charset.
            mMetaString = new String(decodedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMetaString;
    }

    /**
     * 读取应用 meta-data 中的字符串
     *
     * @return
     */
    private String getMetaDataString(String metaString) {
        // Stays empty when the package lookup fails or the app has no meta-data bundle; a key
        // absent from the bundle yields null from getString instead, so callers must accept both.
        String metadataString = "";
        try {
            ApplicationInfo appi = ThingBaseSdk.getApplication().getPackageManager().getApplicationInfo(
                    ThingBaseSdk.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            metadataString = appi.metaData != null ? appi.metaData.getString(metaString) : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metadataString;
    }

    private boolean hasGeoFence() {
        // A true value short-circuits the meta-data check and counts as support on its own.
        boolean is_hw_pkg = FeatureSwitch.getBoolean("is_huawei_pkg", false);
        new StringBuilder().append("ThingMapUtils checkIfHasGeoFence is_hw_pkg:").append(is_hw_pkg);
        if (is_hw_pkg) {
            return true;
        }

        // 资源中保存的是 Base64 编码后的 meta-data 键名
        String keyString = ThingBaseSdk.getApplication().getString(R.string.geofence_meta_key);
        // The meta-data lookup uses the decoded key name; if decoding fails, the raw resource text
        // is used as the key.
        String geofenceString = getMetaDataString(decodeBase64(keyString));
        //meta-data 中对应值非空即认为支持
        return !TextUtils.isEmpty(geofenceString);
    }

    /***
     * 检查地理围栏数量是否超过上限
     * @return
     */
    public boolean isMaxLimitExceeded() {
        // Strictly greater than 20: with 20 fences this is false and one more may be added, with
        // 21 it is true. A null plugin gives false, so the limit never blocks when the service is
        // absent.
        return operatePlugin != null && operatePlugin.getGeoFenceOperateInstance().getGeoFenceCount() > 20;
    }

    /**
     * 判断是否支持的TUNIGeofenceManager
     *
     * @return supportGeofenceManager
     */
    public boolean isBusinessTypeSupported(String businessType) {
        // An unknown business type yields no handler and then does not veto support, leaving only
        // the global flag; for "bleLockScene" the result also depends on that handler's isSupport.
        IGeoFenceImplListener listener = GeoFenceImplFactory.getListenerByBusinessType(businessType);
        boolean bizSupported = true;
        if (listener != null) {
            bizSupported = listener.isSupport();
        }
        return supported && bizSupported;
    }

    /**
     * 调起权限申请界面
     *
     * @param context
     */
    public void requestPermission(Context context) {
        // The permission screen gets an empty Bundle and code 0x101, while the map screen below
        // gets the caller's bundle and code 0x100.
        Router.open(Router.build(context, "request_permission_activity", new Bundle(), 0x101));
    }

    /**
     * 调起地图界面
     *
     * @param context
     * @param bundle
     */
    public void openMapGeofence(Context context, Bundle bundle) {
        Router.open(Router.build(context, "map_geofence", bundle, 0x100));
    }

    /**
     * 注册圆形地理围栏
     *
     * @param geofence
     */
    public void registerGeoFence(Geofence geofence, GeoFenceManagerListener listener) {
        // Checks run in a fixed order: a null geofence is reported as an incorrect parameter even
        // when geofences are unsupported, and the limit is checked last.
        if (geofence == null) {
            listener.onFail(TUNIPluginError.MAPKIT_INCORRECT_PARAM);
            return;
        }
        if (!supported) {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
            return;
        }
        // Only registration checks the fence limit; unregister and status change do not.
        if (isMaxLimitExceeded()) {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_MAX_LIMIT_EXCEEDED);
            return;
        }
        IGeoFenceImplListener geoFenceImplListener = null;
        GeofenceBusinessInfo businessInfo = geofence.businessInfo;
        // Missing business info falls back to the scene handler, the same as a null, empty or
        // "scene" type.
        if (businessInfo == null) {
            geoFenceImplListener = GeoFenceImplFactory.getListenerByBusinessType(null);
        } else {
            geoFenceImplListener = GeoFenceImplFactory.getListenerByBusinessType(businessInfo.businessType);
        }

        if (geoFenceImplListener != null) {
            // businessInfo is passed on as is, so handlers may receive null.
            geoFenceImplListener.registerGeoFence(geofence.info, geofence.businessInfo, listener);
        } else {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_UNKNOW_BUSINESS_TYPE);
        }
    }

    /**
     * 取消注册圆形地理围栏
     *
     * @param geofence
     */
    public void unRegisterGeoFence(Geofence geofence, GeoFenceManagerListener listener) {
        if (geofence == null) {
            listener.onFail(TUNIPluginError.MAPKIT_INCORRECT_PARAM);
            return;
        }
        if (!supported) {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
            return;
        }

        IGeoFenceImplListener geoFenceImplListener = null;
        GeofenceBusinessInfo businessInfo = geofence.businessInfo;
        if (businessInfo == null) {
            geoFenceImplListener = GeoFenceImplFactory.getListenerByBusinessType(null);
        } else {
            geoFenceImplListener = GeoFenceImplFactory.getListenerByBusinessType(businessInfo.businessType);
        }

        if (geoFenceImplListener != null) {
            // Only the id reaches the handler; the scene handler rejects an empty id.
            geoFenceImplListener.unRegisterGeoFence(geofence.info.geofenceId, listener);
        } else {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_UNKNOW_BUSINESS_TYPE);
        }
    }

    /**
     * 修改围栏状态
     *
     * @param geofence
     */
    public void changeGeofenceStatus(Geofence geofence, GeoFenceManagerListener listener) {
        if (geofence == null) {
            listener.onFail(TUNIPluginError.MAPKIT_INCORRECT_PARAM);
            return;
        }
        if (!supported) {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
            return;
        }

        IGeoFenceImplListener geoFenceImplListener = null;
        GeofenceBusinessInfo businessInfo = geofence.businessInfo;
        if (businessInfo == null) {
            geoFenceImplListener = GeoFenceImplFactory.getListenerByBusinessType(null);
        } else {
            geoFenceImplListener = GeoFenceImplFactory.getListenerByBusinessType(businessInfo.businessType);
        }

        if (geoFenceImplListener != null) {
            // Unlike register and unregister, the whole geofence is handed to the handler.
            geoFenceImplListener.changeGeofenceStatus(geofence, listener);
        } else {
            listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_UNKNOW_BUSINESS_TYPE);
        }
    }

    /**
     * 地理围栏 type转换
     *
     * @param fenceType type
     * @return
     */
    public int convertGeoFenceType(int fenceType) {
        // Maps 0 to 1 and 1 to 2; every other input, negatives included, maps to 0.
        // SceneGeoFenceImpl applies it to GeofenceInfo.type before addGeoFence.
        switch (fenceType) {
            case 0:
                return 1;
            case 1:
                return 2;
        }
        return 0;
    }


    /**
     * Failures arrive as TUNIPluginError codes rather than exceptions, unlike
     * GeoFenceOperateManager.GeoFenceListener.
     */
    public interface GeoFenceManagerListener {
        void onSuccess();

        void onFail(TUNIPluginError error);
    }
}
