package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.CameraCaptureResult;

/**
 * Timestamp, tag bundle and metadata come from the wrapped CameraCaptureResult.
 */
public final class CameraCaptureImageInfo implements ImageInfo {

    private final CameraCaptureResult captureResult;

    public CameraCaptureImageInfo(@NonNull CameraCaptureResult cameraCaptureResult) {
        this.captureResult = cameraCaptureResult;
    }

    @Override
    public long getTimestamp() {
        return this.captureResult.getTimestamp();
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    @NonNull
    public CaptureTagBundle b() {
        return this.captureResult.b();
    }

    @Override
    public void a(@NonNull CaptureMetadata.Builder builder) {
        // Forwards the builder to the wrapped capture result.
        this.captureResult.a(builder);
    }

    @NonNull
    public CameraCaptureResult getCameraCaptureResult() {
        return this.captureResult;
    }
}
