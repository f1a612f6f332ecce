package unnamed;

import android.graphics.Bitmap;

/** Bitmap helpers of the range finder page. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Frees [bitmap]'s pixels; null or already freed does nothing. */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
