package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/** How capable the phone is, by the memory an app may use (no caller tells more). */
public final class DeviceLevelHelper {
    public enum Level {
        LOW, MIDDLE, HIGH
    }

    private DeviceLevelHelper() {
    }

    /** Up to 128 MB per app is low, up to 256 MB middle, more high. */
    public static Level getDeviceLevel(Context context) {
        if (context == null) {
            return Level.LOW;
        }
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        return memoryClass <= 128 ? Level.LOW : memoryClass <= 256 ? Level.MIDDLE : Level.HIGH;
    }
}
