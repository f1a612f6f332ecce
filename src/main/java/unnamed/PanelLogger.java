/*
 * Static wrappers that pass a tag and a message to the L logger at warn, debug, info or error
 * level. d and debug both log at debug, and e and error both log at error. The protected
 * constructor allows only subclasses, such as PanelLog.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;

/** Log lines of the panel caller, under the caller's tag. */
public class PanelLogger {

    /** The panel container's tags. */
    public static final String TAG = "ThingPanel";
    public static final String TAG_DOWNLOAD = "ThingPanelDownload";

    protected PanelLogger() {
    }

    public static void warn(String tag, String msg) {
        L.w(tag, msg);
    }

    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        L.e(tag, msg);
    }
}
