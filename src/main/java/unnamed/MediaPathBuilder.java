package unnamed;

/** The camera player's picture kind for a snapshot or recording: the rotation the page shows (0, 90, 180, 270 as 0..3), -1 when unrotated. */
public final class MediaPathBuilder {
    private MediaPathBuilder() {
    }

    public static int build(int rotateAngle, String devId) {
        int angle = ((rotateAngle % 360) + 360) % 360;
        return angle == 0 ? -1 : angle / 90;
    }
}
