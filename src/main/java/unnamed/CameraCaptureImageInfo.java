/*
 * Wraps a camera capture result as a CameraX ImageInfo. The timestamp, tag bundle and Exif data
 * come straight from the result, and the wrapped result stays reachable through its getter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

public final class CameraCaptureImageInfo implements ImageInfo {

    private final CameraCaptureResult captureResult;

    public CameraCaptureImageInfo(@NonNull CameraCaptureResult cameraCaptureResult) {
        this.captureResult = cameraCaptureResult;
    }

    @Override
    public long getTimestamp() {
        return this.captureResult.getTimestamp();
    }

    /**
     * Rotation is always reported as 0, whatever the capture was.
     */
    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    @NonNull
    public TagBundle getTagBundle() {
        return this.captureResult.getTagBundle();
    }

    @Override
    public void populateExifData(@NonNull ExifData.Builder builder) {
        // The capture result fills the Exif fields into the caller's builder itself.
        this.captureResult.populateExifData(builder);
    }

    @NonNull
    public CameraCaptureResult getCameraCaptureResult() {
        return this.captureResult;
    }
}
