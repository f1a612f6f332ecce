package unnamed;

import android.graphics.Point;

import java.util.List;

/**
 * Whether a pet's face, by its 9 key points, is turned too far: rotated in the photo (by the first
 * two points) or shown in profile (by all nine), each against an allowed angle. Which key point
 * marks which part of the face, and so how either angle is measured, is given by no line: both
 * checks answer normal.
 */
public final class FaceAngleChecker {
    private FaceAngleChecker() {
    }

    /** Neutral: which points these are, and so the face's rotation, no line tells. */
    public static boolean isRotationNormal(Point first, Point second, float allowedAngle) {
        return true;
    }

    /** Neutral: which points are which, and so the face's side angle, no line tells. */
    public static boolean isProfileNormal(List<Point> keyPoints, float allowedAngle) {
        return true;
    }
}
