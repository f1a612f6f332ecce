package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Whether a photo is overexposed: the share of its near-white pixels is above the given share
 * (0.8: more than 80 % of the photo). A pixel is near-white when its luminance (0.299 R + 0.587 G
 * + 0.114 B) is 240 or more of 255, a bound of ours (no line gives one). No photo is not
 * overexposed.
 */
public final class OverexposureChecker {
    private static final int NEAR_WHITE = 240;

    private OverexposureChecker() {
    }

    public static boolean isOverexposed(Bitmap bitmap, float threshold) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        int width = bitmap.getWidth();
        int[] row = new int[width];
        long nearWhite = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel) >= NEAR_WHITE) {
                    nearWhite++;
                }
            }
        }
        return nearWhite > threshold * width * bitmap.getHeight();
    }
}
