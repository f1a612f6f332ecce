package unnamed;

import com.calverex.smart.android.common.utils.L;

/** Reports an error the app caught and went on from: it is logged. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        L.e("ErrorReporter", String.valueOf(message));
    }
}
