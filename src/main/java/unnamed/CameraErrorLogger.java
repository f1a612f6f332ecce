package unnamed;

import android.util.Log;

/** Logs a camera page's unexpected state (no device, a failed step) with the place it was met. */
public class CameraErrorLogger {
    private static final String TAG = "CameraError";

    /** A camera page was opened without a device id. */
    public static void onNullDevId() {
        Log.w(TAG, "no device id");
    }

    /** A camera's picture went on in a floating window. */
    public static void onFloatWindowOpened() {
        Log.i(TAG, "float window opened");
    }

    public static void report() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.w(TAG, stack.length > 1 ? "at " + stack[1] : "camera error");
    }

    /** A camera page's model met no device for its id. */
    public static void logError() {
        Log.w(TAG, "no device for the model's id");
    }
}
