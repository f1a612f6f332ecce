package unnamed;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The callbacks of scripts a stencil web view runs without native evaluation: the page logs
 * "thingNativeCallback/<id>/<value>" and the chrome client hands the value to the callback of that id, once.
 */
public final class JsCallbackRegistry {
    private static final Map<String, ValueCallback<String>> callbacks = new HashMap<>();

    private JsCallbackRegistry() {
    }

    public static synchronized void register(String id, ValueCallback<String> callback) {
        callbacks.put(id, callback);
    }

    public static synchronized ValueCallback<String> take(String id) {
        return callbacks.remove(id);
    }
}
