/*
 * Builds fastjson objects for Alexa: a locales object from a per-device saved preference, and a
 * directive whose header always carries the "System" namespace.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * @file ：AlexaJsonUtils.java
 * @function ：构建alexa json
 */
public class AlexaJsonUtils {
    public static JSONObject getAlexaLocales(String deviceId){
        // Asks for device data point "208" with a null second argument; nothing here reads a
        // result, and the locale below comes only from preferences.
        ThingOSDevice.newDeviceInstance(deviceId).getDp("208",null);
        JSONObject obj = new JSONObject();
        String locales = PreferencesUtil.getString("alexa_locales"+deviceId);
        // A missing or empty saved value yields null rather than an object with an empty list.
        if (TextUtils.isEmpty(locales)){
            return null;
        }

        JSONArray array = new JSONArray();
        // The array always holds one string, e.g. a saved "en-US" gives {"locales":["en-US"]}.
        array.add(locales);
        obj.put("locales",array);
        return obj;
    }


    /**
     * Result shape: {"header":{"namespace":"System","name":name},"payload":payload}, with the
     * payload placed as given.
     */
    public static JSONObject buildDirective(String name, Object payload) {
        JSONObject directive = new JSONObject();

        JSONObject header = new JSONObject();
        header.put("namespace", "System");

        header.put("name", name);

        directive.put("header", header);
        directive.put("payload", payload);

        return directive;
    }
}
