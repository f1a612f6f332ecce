/*
 * Returns the camera info it is given, unchanged and with the same internal type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraInfoInternal;

public final class CameraInfoHelper {

    @NonNull
    public static CameraInfoInternal unwrap(CameraInfoInternal cameraInfo) {
        return cameraInfo;
    }
}
