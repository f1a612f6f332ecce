/*
 * Blurs a bitmap in two box passes, first along rows and then along the columns of that result.
 * Each pass averages every ARGB channel separately over the pixels within the radius.
 */
package unnamed;

import android.graphics.Bitmap;

/** Box blur: writes source, blurred with the given radius in pixels, into dest of the same size. */
public final class BlurUtil {
    private BlurUtil() {
    }

    public static void blur(Bitmap dest, Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is rounded to whole pixels, so 0.4 becomes 0 and dest gets source's pixels
        // unchanged.
        int r = Math.max(0, Math.round(radius));
        if (r > 0) {
            int[] temp = new int[pixels.length];
            boxPass(pixels, temp, width, height, r, true);
            boxPass(temp, pixels, width, height, r, false);
        }
        dest.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static void boxPass(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clamped to the line's ends, so edge pixels average fewer
                // neighbours: with r = 2, pixel 0 averages pixels 0 to 2 (count 3).
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Integer division truncates each mean. Every mean stays within 0..255, so the
                // shifted channels never overlap.
                out[index] = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
            }
        }
    }
}
