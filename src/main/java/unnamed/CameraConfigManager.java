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

    /**
     * Loads a (possibly encrypted: key, else null) picture into the view, a quarter turn (ROTATE90/270) as the request's
     * rotation; the flip processor is told the mode.
     */
    public static void loadImage(com.calverex.drawee.view.DecryptImageView view, String url, byte[] key, FlipMode flipMode,
            ImageFlipProcessor processor) {
        if (url == null || url.isEmpty()) {
            return;
        }
        processor.setFlipMode(flipMode);
        int degrees = flipMode == FlipMode.ROTATE90 ? 90 : flipMode == FlipMode.ROTATE270 ? 270 : 0;
        view.loadEncryptedRotated(url, key, degrees);
    }
}
