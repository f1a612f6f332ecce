package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The results a native module hands back to a panel's JavaScript. */
public final class BridgeResultFactory {
    private BridgeResultFactory() {
    }

    public static Map<String, Object> error(String message) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", false);
        result.put("errorMsg", message);
        return result;
    }
}
