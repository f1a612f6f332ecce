package unnamed;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * 可变的参数Map
 */
public class MutableParamMap extends ParamMap {
    /**
     * Creates a MutableParamMap with the contents of {@param paramMap}
     */
    private MutableParamMap(Map<String, Object> paramMap) {
        // Private, so instances come only from create or copyOf.
        super(paramMap);
    }

    /**
     * <p>
     * 创建
     */
    @NonNull
    public static MutableParamMap create() {
        // Starts empty, backed by an ArrayMap.
        return new MutableParamMap(new ArrayMap<>());
    }

    @NonNull
    public static MutableParamMap copyOf(@NonNull ParamMap immutableParamMap) {
        // Entries go into a new ArrayMap, one get per key of the source.
        Map<String, Object> map = new ArrayMap<>();

        Iterator<String> it = immutableParamMap.keys().iterator();
        while (it.hasNext()) {
            String key = it.next();
            map.put(key, immutableParamMap.get(key));
        }

        return new MutableParamMap(map);
    }

    /**
     *
     * @param paramMap the values to add to this map.
     */
    public void putAll(@NonNull ParamMap paramMap) {
        // Does nothing when either backing map is null. Keys already present take paramMap's
        // values.
        if (map != null && paramMap.map != null) {
            map.putAll(paramMap.map);
        }
    }

    /**
     * Adds a new mapping from {@param key} to {@param value}.
     */
    public void put(@NonNull String key, @NonNull Object value) {
        // Any existing value for key is replaced.
        map.put(key, value);
    }
}
