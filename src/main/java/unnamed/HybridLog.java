package unnamed;

import com.calverex.smart.android.common.utils.L;

/** The stencil web container's log: the SDK log; debug lines only in a debug build (ContextProvider). */
public final class HybridLog {
    private HybridLog() {
    }

    public static boolean isDebugEnabled() {
        return ContextProvider.isDebug;
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            L.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        L.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        L.e(tag, msg);
    }
}
