package unnamed;

/**
 * The space (home) the app is in now.
 */
public final class SpaceUtils {
    private SpaceUtils() {
    }

    /** The current home's id; 0 while there is none. */
    public static long getCurrentSpaceId() {
        return HomeContextUtils.getCurrentHomeId();
    }
}
