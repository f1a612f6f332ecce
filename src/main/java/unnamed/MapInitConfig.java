package unnamed;

/**
 * A map's settings, as IMapModel.addOverlay/removeOverlay take them: the centre and zoom, whether
 * my location is shown and followed, tilt gestures, the custom style and camera animation.
 */
public class MapInitConfig {
    public double latitude;
    public double longitude;
    public float zoom = 17.0f;
    public boolean showMyLocation = true;
    public boolean tiltGesturesEnabled;
    public boolean useCustomStyle;
    public boolean animateToLocation = true;
    /** Whether the map moves to my location once it is ready. */
    public boolean autoLocate;

    /** The defaults: zoom 17, my location shown and followed, no tilt, the plain style, animated moves. */
    public static MapInitConfig defaultConfig() {
        return new MapInitConfig();
    }

    /** {@link #defaultConfig()}, as the light scene's map page names it. */
    public static MapInitConfig defaultMapInitConfig() {
        return defaultConfig();
    }

    public MapInitConfig setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
        return this;
    }

    /** Location updates are asked for when my location is shown. */
    public boolean shouldRequestLocation() {
        return showMyLocation;
    }
}
