package unnamed;

/** The range finder drawing page's defaults. */
public final class DrawConstants {
    /** The unit a page opened without one measures in. */
    public static final String defaultUnit = DistanceUnits.defaultUnit;

    private DrawConstants() {
    }
}
