package unnamed;

/**
 * Tells the mini app pages whether they run on an HD device (a tablet: a large or extra-large
 * screen), where they take their HD variants.
 */
public final class HdDeviceChecker {
    private HdDeviceChecker() {
    }

    public static boolean isHdDevice() {
        return PadUtil.isPad();
    }

    /** The window's width and height in pixels. */
    public static int[] getWindowSize(android.content.Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
