package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UI kit's theme configs by theme id: a component stores its sub-views' style JSON under the
 * id it builds for each, and the sub-view reads it back as its config bean.
 */
public final class JsonUtil {
    private static final Map<String, JSONObject> CONFIGS = new ConcurrentHashMap<>();

    private JsonUtil() {
    }

    public static void put(String themeId, JSONObject json) {
        if (themeId != null && json != null) {
            CONFIGS.put(themeId, json);
        }
    }

    public static void putStyle(String themeId, JSONObject style) {
        put(themeId, style);
    }

    public static void putThemeJson(String themeId, JSONObject json) {
        put(themeId, json);
    }

    /** The config stored under the id as a bean of the given type; null when none is stored. */
    public static <T> T getThemeConfig(String themeId, Class<T> type) {
        JSONObject json = themeId == null ? null : CONFIGS.get(themeId);
        return json == null ? null : json.toJavaObject(type);
    }
}
