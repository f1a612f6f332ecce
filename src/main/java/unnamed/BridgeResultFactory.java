package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

/** The results a native module hands back to a panel's JavaScript. */
public final class BridgeResultFactory {
    private BridgeResultFactory() {
    }

    /** A result that carries the given code (e.g. "THING_SUCCESS"). */
    public static Map<String, Object> createResult(String code) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        return result;
    }

    /** A device's data points as a map for the panel's JavaScript: numbers, flags and texts as they are. */
    public static WritableMap toWritableMap(Map<String, Object> values) {
        WritableMap map = Arguments.createMap();
        if (values == null) {
            return map;
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Boolean) {
                map.putBoolean(e.getKey(), (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(e.getKey(), ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                //noinspection unchecked
                map.putMap(e.getKey(), toWritableMap((Map<String, Object>) value));
            } else if (value != null) {
                map.putString(e.getKey(), value.toString());
            }
        }
        return map;
    }

    /** A device's data point schema as an array for the panel's JavaScript, one map of each point's fields. */
    public static WritableArray toWritableArray(Map<String, SchemaBean> schema) {
        WritableArray array = Arguments.createArray();
        if (schema == null) {
            return array;
        }
        for (SchemaBean bean : schema.values()) {
            Object json = JSON.toJSON(bean);
            if (json instanceof JSONObject) {
                array.pushMap(toWritableMap(((JSONObject) json).getInnerMap()));
            }
        }
        return array;
    }

    /** A result made of the given values. */
    public static Map<String, Object> fromMap(Map<String, Object> values) {
        return new HashMap<>(values);
    }

    public static Map<String, Object> error(String message) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", false);
        result.put("errorMsg", message);
        return result;
    }
}
