/*
 * Holds one landmark's five values without changing them. The constructor keeps them exactly as
 * passed, with no range checks, so an x outside 0..1 is returned as it was given.
 */
package unnamed;

/** A landmark the engine found: its position relative to the image (0..1), visibility and presence. */
public final class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float z;
    private final float visibility;
    private final float presence;

    /**
     * The arguments come in the same order as the accessors: x, y, z, visibility, presence.
     */
    public NormalizedLandmark(float x, float y, float z, float visibility, float presence) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.visibility = visibility;
        this.presence = presence;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    public float visibility() {
        return visibility;
    }

    public float presence() {
        return presence;
    }
}
