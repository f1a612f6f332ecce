package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The extra parameters sent with each marketing booth request; new values replace old ones of the same key. */
public final class ExpandRequestParamsHolder {
    private static final ExpandRequestParamsHolder INSTANCE = new ExpandRequestParamsHolder();

    private final Map<String, String> params = new HashMap<>();

    public static ExpandRequestParamsHolder getInstance() {
        return INSTANCE;
    }

    public synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }

    public synchronized void putParams(Map<String, String> newParams) {
        if (newParams != null) params.putAll(newParams);
    }
}
