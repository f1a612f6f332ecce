/*
 * Holds two switches, debug and log report. Each is set by its enable method, which also logs the
 * new value, and is read back by its getter.
 */
package unnamed;

import com.calverex.smart.avlogger.api.ThingAvLoggerInterface;
import com.calverex.smart.avlogger.toolkit.ToolKit;

/**
 * The audio/video logger's switches; the shared instance is made by ThingAvLoggerManager.
 */
public class ThingAvLoggerImpl implements ThingAvLoggerInterface {
    private static final String TAG = "ThingAvLogger";

    /**
     * Nothing in this class assigns this field.
     */
    public static ThingAvLoggerInterface instance;

    /**
     * Volatile, so a value set on one thread is seen by the getters on another.
     */
    private volatile boolean debug;
    private volatile boolean logReport;

    @Override
    public void enableDebug(boolean enable) {
        debug = enable;
        ToolKit.L().i(TAG, "debug " + enable);
    }

    @Override
    public void enableLogReport(boolean enable) {
        logReport = enable;
        ToolKit.L().i(TAG, "log report " + enable);
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogReport() {
        return logReport;
    }
}
