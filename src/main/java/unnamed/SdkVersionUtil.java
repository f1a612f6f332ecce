package unnamed;

import android.os.Build;

/** Android version checks of the stencil web container. */
public final class SdkVersionUtil {
    private SdkVersionUtil() {
    }

    public static boolean isAtLeastApi17() {
        return Build.VERSION.SDK_INT >= 17;
    }
}
