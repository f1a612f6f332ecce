/*
 * Decides whether a map can be shown by choosing one map provider from the account type and
 * checking that its service is registered and configured. Foreign accounts use the HW map or the
 * Google map service, depending on a boolean resource. Other accounts use the amap service, which
 * also needs a key that decrypts to a non-empty string. The Google path also needs an API key
 * entry in the app's manifest meta-data.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.AbsHWmapService;
import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Check the availability of current map service.
 *
 */
public class MapServiceChecker {

    /**
     * Check the availability of current map service.
     *
     * @return the availability
     */
    public static boolean isMapAvailable(){
        if (ThingBaseSdk.isForeignAccount()) {
            // use hw map or google
            boolean isHwMap = ThingBaseSdk.getApplication().getResources().getBoolean(com.calverex.smart.map.R.bool.a);
            new StringBuilder().append("====ThingMapUtils====is_hw_pkg:").append(isHwMap);

            if (isHwMap) {
                Object hwMapService = ServiceLocator.getService(AbsHWmapService.class.getName());
                return hwMapService != null;
            } else {
                Object googleMapService = ServiceLocator.getService(AbsGoogleMapService.class.getName());
                // True only when the Google service exists and the manifest holds a non-empty key
                // under the decoded meta-data name.
                return !(googleMapService == null || !hasGoogleMetaData());
            }
        } else {
            // use amap
            Object amapService = ServiceLocator.getService(AbsAmapService.class.getName());
            return amapService != null && checkAmapKey();
        }
    }

    private static boolean checkAmapKey() {
        // The resource holds Base64 text, which is decoded and then passed with ServiceLocator's
        // key to StringDecryptor; only whether the result is empty matters, and its value is not
        // kept.
        String encStr = new String(Base64.decode(ThingBaseSdk.getApplication().getString(R.string.e), Base64.NO_WRAP));
        String key = StringDecryptor.decrypt(encStr, ServiceLocator.getDecryptKey());

        return key != null && key.length() > 0;
    }

    private static boolean hasGoogleMetaData() {
        String key = "";
        try {
            ApplicationInfo appInfo = ThingBaseSdk.getApplication().getPackageManager()
                    .getApplicationInfo(ThingBaseSdk.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            String apiKeyName = new String(
                    Base64.decode(ThingBaseSdk.getApplication().getString(R.string.o), Base64.NO_WRAP)
            );
            // Missing meta-data or a missing entry yields an empty key, and a
            // NameNotFoundException leaves it empty as well, so each of these cases reports false.
            key = appInfo.metaData != null ? appInfo.metaData.getString(apiKeyName, "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return !TextUtils.isEmpty(key);
    }
}
