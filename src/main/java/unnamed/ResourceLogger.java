/*
 * A single shared instance writes info and error lines to the app log, all under one tag, so the
 * dynamic resource messages can be filtered together.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;

/**
 * Where the dynamic resources write what they do.
 */
public final class ResourceLogger {
    private static final String TAG = "DynamicResource";
    private static final ResourceLogger INSTANCE = new ResourceLogger();

    private ResourceLogger() {
    }

    public static ResourceLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        L.i(TAG, msg);
    }

    public void error(String msg) {
        L.e(TAG, msg);
    }
}
