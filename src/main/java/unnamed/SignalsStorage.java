package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The signal objects collected, by placement id. */
public class SignalsStorage<T> {
    private final Map<String, T> signals = new HashMap<>();

    public void put(String placementId, T signal) {
        signals.put(placementId, signal);
    }
}
