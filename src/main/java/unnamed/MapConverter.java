/*
 * Converts string-keyed maps into an Android Bundle or a React Native WritableMap, copying only
 * String, Number and Boolean values. Both methods walk the entries the same way and differ only in
 * how they treat null values.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;
import java.util.Set;

public class MapConverter {

    public static <T> Bundle toBundle(Map<String, T> map) {
        Bundle bundle = new Bundle();
        // A null map yields an empty Bundle rather than null.
        if (map == null) return bundle;
        Set<Map.Entry<String, T>> entrySet = map.entrySet();
        for (Map.Entry<String, T> entry : entrySet) {
            String key = entry.getKey();
            T value = entry.getValue();
            // Null values are dropped, so the key is absent from the Bundle; toWritableMap instead
            // keeps the key with an explicit null.
            if (value == null) {
                continue;
            }
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Number) {
                // Only Integer keeps an int type; Long, Float, Short and the rest become double,
                // so Long 5 is stored as 5.0, and longs beyond 2^53 may not keep their exact
                // value.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                }else {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                }

            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (DebugFlags.isDebug()) {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return bundle;
    }

    public static <T> WritableMap toWritableMap(Map<String, T> map) {
        WritableMap writableMap = Arguments.createMap();
        if (map == null) return writableMap;
        Set<Map.Entry<String, T>> entrySet = map.entrySet();
        for (Map.Entry<String, T> entry : entrySet) {
            String key = entry.getKey();
            T value = entry.getValue();
            if (value == null) {
                writableMap.putNull(key);
                continue;
            }
            if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Number) {
                if (value instanceof Integer) {
                    writableMap.putInt(key, (Integer) value);
                }else {
                    writableMap.putDouble(key, ((Number) value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
            } else if (DebugFlags.isDebug()) {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return writableMap;
    }
}
