/*
 * Converts org.json trees to plain Java values. toMap walks an object's keys, and toValue recurses
 * into nested objects and arrays, so the result holds no org.json types apart from leaf values.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Turns a web page's JSON argument into plain maps and lists. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** A JSON object as a map: nested objects become maps, arrays lists. */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // A HashMap does not keep the JSON's key order.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    /**
     * Converts one value. For example, [1,{"b":null}] becomes a list of 1 and a map of b to null,
     * while strings, numbers and booleans pass through unchanged.
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is turned into Java null, so callers test for null and not for the
        // sentinel.
        return value == JSONObject.NULL ? null : value;
    }
}
