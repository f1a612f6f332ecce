package unnamed;

/** Log of the sensor module, under one tag. */
public class SensorLog {
    private static final String TAG = "ThingSensor";

    public static void log(String msg) {
        LogUtils.info(TAG, msg);
    }

    public static void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public static void warn(String msg) {
        LogUtils.warn(TAG, msg);
    }
}
