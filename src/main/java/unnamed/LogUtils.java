/*
 * Static logging facade that forwards each level to one replaceable ILogger, starting with a
 * DefaultLogger.
 */
package unnamed;

import com.calverex.utilscore.logger.ILogger;

public class LogUtils {

    private static ILogger logger = new DefaultLogger();

    public static void verbose(String tag, String format) {
        logger.v(tag, format);
    }

    public static void debug(String tag, String format) {
        logger.d(tag, format);
    }

    /** Short form of debug, as the sensor data DAO calls it. */
    public static void d(String tag, String format) {
        debug(tag, format);
    }

    public static void info(String tag, String format) {
        logger.i(tag, format);
    }

    public static void warn(String tag, String format) {
        logger.w(tag, format);
    }

    public static void error(String tag, String format) {
        logger.e(tag, format);
    }

    public static void error(String tag, String format, Throwable throwable) {
        logger.e(tag, format, throwable);
    }

    public static void setLogger(ILogger logger) {
        // A null logger is ignored, so the current logger stays in place and calls never reach
        // null.
        if (logger == null) {
            return;
        }
        LogUtils.logger = logger;
    }
}
