package unnamed;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The infrared sub-devices' display settings, one value per device (local id) and key. Writes say
 * whether they changed anything, so only real changes reach the listeners.
 */
public class DisplaySettingsStorage {

    private final Map<String, Boolean> values = new ConcurrentHashMap<>();

    private static String slot(Long localId, String key) {
        return localId + "/" + key;
    }

    public Boolean get(Long localId, String key) {
        return values.get(slot(localId, key));
    }

    /** A setting not stored is off. */
    public boolean isEnabled(Long localId, String key) {
        return Boolean.TRUE.equals(get(localId, key));
    }

    /** Stores value (null removes it); true when the stored value changed. */
    public boolean put(Long localId, String key, Boolean value) {
        if (value == null) {
            return remove(localId, key);
        }
        return !Objects.equals(values.put(slot(localId, key), value), value);
    }

    /** True when a value was stored. */
    public boolean remove(Long localId, String key) {
        return values.remove(slot(localId, key)) != null;
    }
}
