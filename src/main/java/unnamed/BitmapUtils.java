package unnamed;

import android.graphics.Bitmap;

/** Bitmap helpers of the range finder page. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The bitmap as a JPEG of at most maxKb kilobytes (the quality lowered step by step, down to
     * 10), decoded back; the bitmap itself when it fits as it is.
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxKb) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (out.size() <= maxKb * 1024) return bitmap;
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap compressed = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return compressed != null ? compressed : bitmap;
    }

    /** Frees [bitmap]'s pixels; null or already freed does nothing. */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
