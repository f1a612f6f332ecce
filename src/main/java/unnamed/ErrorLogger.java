package unnamed;

import com.calverex.smart.android.common.utils.L;

/**
 * Logs a caught error with where it happened, so a failed step is recorded without stopping the
 * caller.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void error(String tag, String where, Throwable throwable) {
        L.e(tag, where + ": " + throwable, throwable);
    }
}
