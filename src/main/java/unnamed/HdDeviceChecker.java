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
}
