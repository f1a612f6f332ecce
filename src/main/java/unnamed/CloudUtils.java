package unnamed;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;

/** Whether the app offers camera cloud storage at all: the camera SDK's cloud module is there. */
public final class CloudUtils {
    private CloudUtils() {
    }

    public static boolean isCloudSupported() {
        return ThingIPCSdk.getCloud() != null;
    }
}
