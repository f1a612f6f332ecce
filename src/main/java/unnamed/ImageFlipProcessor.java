package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Turns a camera's picture as the camera's flip mode says: mirrored (HORIZONTAL, VERTICAL) or
 * upside down (ROTATE180); a quarter turn (ROTATE90/270) is the request's rotation options
 * (CameraConfigManager.rotationOptions). The custom degrees (the first value) turn it further in
 * half turns.
 */
public class ImageFlipProcessor extends BasePostprocessor {
    private FlipMode flipMode = FlipMode.CLOSE;
    private int[] customRes;

    public void setFlipMode(FlipMode flipMode) {
        this.flipMode = flipMode == null ? FlipMode.CLOSE : flipMode;
    }

    public void setCustomRes(int[] customRes) {
        this.customRes = customRes;
    }

    @Override
    public String getName() {
        return "ImageFlipProcessor";
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        float w = source.getWidth();
        float h = source.getHeight();
        Matrix m = new Matrix();
        if (flipMode == FlipMode.HORIZONTAL) m.postScale(-1, 1, w / 2, h / 2);
        else if (flipMode == FlipMode.VERTICAL) m.postScale(1, -1, w / 2, h / 2);
        else if (flipMode == FlipMode.ROTATE180) m.postRotate(180, w / 2, h / 2);
        if (customRes != null && customRes.length > 0 && customRes[0] % 360 == 180) m.postRotate(180, w / 2, h / 2);
        new Canvas(dest).drawBitmap(source, m, null);
    }
}
