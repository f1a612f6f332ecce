// Stand-in for the IoT platform SDK's ConfigValueGetter: the values of one remote configuration path.
// No remote configuration is served here, so a path holds only what was put in it; a missing value
// is the caller's default.
package com.calverex.smart.android.tangram.api;

import java.util.HashMap;
import java.util.Map;

public class ConfigValueGetter {

    private final Map<String, Object> values;

    public ConfigValueGetter() {
        this(null);
    }

    public ConfigValueGetter(Map<String, Object> values) {
        this.values = values == null ? new HashMap<>() : values;
    }

    public long valueLong(String key, long def) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    public boolean valueBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public String valueString(String key, String def) {
        Object v = values.get(key);
        return v == null ? def : String.valueOf(v);
    }
}
