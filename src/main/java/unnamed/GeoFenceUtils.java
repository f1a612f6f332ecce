/*
 * Static helpers that read geofence fields from a React Native ReadableMap, with defaults for
 * missing keys, and validate them before use. The validators build on the getters: a missing key
 * yields an empty string, 0 or -1, and each of these fails validation. The feature check combines
 * the account type, a Google Maps API key from manifest meta-data and a boolean resource.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.calverex.smart.rnplugin.trctofficialgeofencemanager.R;
import com.calverex.smart.rnplugin.trctofficialgeofencemanager.util.GeoFenceOperateInstance;
import com.calverex.smart.sdk.ThingSdk;

public class GeoFenceUtils {

    /**
     * 是否有谷歌接口权限key
     */
    public static boolean hasGoogleMapsApiKey(Context context) {
        // Empty or null both count as missing; getMetaDataString returns an empty string on any
        // failure and null when the key is absent.
        String apiKey = getMetaDataString("com.google.android.geo.API_KEY", context);
        return !TextUtils.isEmpty(apiKey);
    }

    public static boolean isValidGeoFenceEntity(ReadableMap params) {
        String entityId = getEntityId(params);
        // A missing type reads as -1 and fails the 0-or-1 test.
        int type = getType(params);
        return !TextUtils.isEmpty(entityId) &&
                (type == 0 || type == 1);
    }

    public static boolean isValidGeoFence(ReadableMap params) {
        String geoTitle = getGeoTitle(params);
        double centerLng = getCenterLongitude(params);
        double centerLat = getCenterLatitude(params);
        int radius = getRadius(params);
        String entityId = getEntityId(params);
        int type = getType(params);
        // A center coordinate of exactly 0 counts as unset. For example, a radius of 99.7 is
        // truncated to 99 by getRadius and rejected, while 100.0 passes.
        return !TextUtils.isEmpty(geoTitle) &&
                !(centerLng == 0 || centerLat == 0) &&
                radius >= 100 &&
                !TextUtils.isEmpty(entityId) &&
                (type == 0 || type == 1);
    }

    public static String getGeoTitle(ReadableMap params) {
        if (params.hasKey("geotitle")) {
            return params.getString("geotitle");
        }
        return "";
    }

    public static double getCenterLatitude(ReadableMap params) {
        double centerLatitude = 0;
        ReadableMap map = params.getMap("center");
        if (map != null && map.hasKey("latitude")) {
            // The value may arrive as a double or an int, so getDouble is tried first and getInt
            // is the fallback.
            try {
                centerLatitude = map.getDouble("latitude");
            } catch (Exception e) {
                centerLatitude = map.getInt("latitude");
            }
        }
        return centerLatitude;
    }

    public static double getCenterLongitude(ReadableMap params) {
        double centerLongitude = 0;
        ReadableMap map = params.getMap("center");
        if (map != null && map.hasKey("longitude")) {
            try {
                centerLongitude = map.getDouble("longitude");
            } catch (Exception e) {
                centerLongitude = map.getInt("longitude");
            }
        }
        return centerLongitude;
    }

    public static int getRadius(ReadableMap params) {
        int radius = 0;
        if (params.hasKey("radius")) {
            try {
                // The cast truncates toward zero, so 150.9 becomes 150.
                radius = (int) params.getDouble("radius");
            } catch (Exception e) {
                radius = params.getInt("radius");
            }
        }
        return radius;
    }

    public static int getType(ReadableMap params) {
        if (params.hasKey("type")) {
            return params.getInt("type");
        }
        return -1;
    }

    public static String getEntityId(ReadableMap params) {
        if (params.hasKey("entityId")) {
            return params.getString("entityId");
        }
        return "";
    }

    private static String getMetaDataString(String key, Context appContext) {
        try {
            ApplicationInfo ai = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // If the app has no meta-data, the null bundle throws; the catch below handles it and
            // an empty string is returned.
            return bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 当前围栏数量是否到达限制上限
     */
    public static boolean isFenceRunning() {
        GeoFenceOperateInstance operateInstance = GeoFenceOperateInstance.getInstance();
        // Returns whatever the operate instance reports for its geofence limit check.
        return operateInstance.isGeoFenceLimitReached();
    }

    /**
     * @return true if foreign geo-fence is enabled.
     */
    public static boolean isForeignGeoFenceEnabled() {
        // All three must hold, checked in this order with short-circuiting: a foreign account, a
        // non-empty Maps key and geofence_enabled set to true.
        return ThingSdk.isForeignAccount() && hasGoogleMapsApiKey(ServiceLocator.getContext()) && ServiceLocator.getContext().getResources().getBoolean(R.bool.geofence_enabled);
    }
}
