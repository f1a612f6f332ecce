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

    /** The camera whose live picture another page shows now: no page of the tree records its preview here, so none. */
    public static String getPreviewDevId() {
        return null;
    }

    public static void report() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.w(TAG, stack.length > 1 ? "at " + stack[1] : "camera error");
    }

    /** The doorbell call under way (DoorbellPanelApp marks it before its screen opens): its message id. */
    private static volatile boolean inCalling;
    private static volatile String callingMessageId;

    public static boolean isInCalling() {
        return inCalling;
    }

    public static void setInCalling(boolean calling) {
        inCalling = calling;
    }

    public static String getCallingMessageId() {
        return callingMessageId;
    }

    public static void setCallingMessageId(String messageId) {
        callingMessageId = messageId;
    }

    /** The call screens tell when they are in front (setActive: the ringing doorbell's picture page); the door lock router asks isInDoorbellActivity. */
    private static volatile boolean doorbellShowing;
    private static volatile boolean doorbellActive;

    public static void setDoorbellShowing(boolean showing) {
        doorbellShowing = showing;
    }

    public static void setCurrentMessageId(String messageId) {
    }

    public static void setActive(boolean active) {
        doorbellActive = active;
    }

    public static boolean isInDoorbellActivity() {
        return doorbellShowing || doorbellActive;
    }

    /** The page whose errors are logged now (a settings page attaches itself while it lives). */
    private static volatile String page;

    public static void attach(Object owner) {
        page = owner.getClass().getSimpleName();
    }

    public static void detach(Object owner) {
        if (owner.getClass().getSimpleName().equals(page)) page = null;
    }

    /** A camera page's model met no device for its id. */
    public static void logError() {
        Log.w(TAG, page == null ? "no device for the model's id" : "no device for the id of " + page);
    }
}
