package unnamed;

import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.facebook.imagepipeline.common.RotationOptions;

/** A camera's picture settings as its pages read them: how its picture is turned (basic_flip). */
public final class CameraConfigManager {
    private CameraConfigManager() {
    }

    /** The camera's flip mode, by its basic_flip value (CLOSE when it has none). */
    public static FlipMode getFlipMode(String devId) {
        Object value = DpStaticHelper.getCurrentValue(devId, "basic_flip", Object.class);
        return FlipMode.parse(String.valueOf(value));
    }

    /** As {@link #getFlipMode(String)}: the turn the camera's pictures are shown with. */
    public static FlipMode getFlipType(String devId) {
        return getFlipMode(devId);
    }

    /** A quarter turn (ROTATE90/270) as an image request's rotation; null for the other modes. */
    public static RotationOptions rotationOptions(FlipMode flipMode) {
        if (flipMode == FlipMode.ROTATE90) return RotationOptions.forceRotation(RotationOptions.ROTATE_90);
        if (flipMode == FlipMode.ROTATE270) return RotationOptions.forceRotation(RotationOptions.ROTATE_270);
        return null;
    }
}
