/*
 * Holds fixed outlines for five parts of the face mesh. Each outline is a read-only set of lines,
 * and each line joins two landmark indices. The indices are written as one flat list of pairs, and
 * the private of helper turns that list into the set when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The outlines of the face mesh's parts, as lines between landmark indices (the mesh's 478 points). */
public final class FaceLandmarkConnections {
    /**
     * Read the numbers two at a time: 61,146 is one line and 146,91 the next. Pairs that share an
     * index join into a longer path.
     */
    public static final Set<LandmarkConnection> LIPS = of(61, 146, 146, 91, 91, 181, 181, 84, 84, 17, 17, 314,
            314, 405, 405, 321, 321, 375, 375, 291, 61, 185, 185, 40, 40, 39, 39, 37, 37, 0, 0, 267, 267, 269,
            269, 270, 270, 409, 409, 291, 78, 95, 95, 88, 88, 178, 178, 87, 87, 14, 14, 317, 317, 402, 402, 318,
            318, 324, 324, 308, 78, 191, 191, 80, 80, 81, 81, 82, 82, 13, 13, 312, 312, 311, 311, 310, 310, 415,
            415, 308);
    public static final Set<LandmarkConnection> LEFT_EYE = of(263, 249, 249, 390, 390, 373, 373, 374, 374, 380,
            380, 381, 381, 382, 382, 362, 263, 466, 466, 388, 388, 387, 387, 386, 386, 385, 385, 384, 384, 398,
            398, 362);
    public static final Set<LandmarkConnection> LEFT_EYEBROW = of(276, 283, 283, 282, 282, 295, 295, 285, 300, 293,
            293, 334, 334, 296, 296, 336);
    public static final Set<LandmarkConnection> RIGHT_EYE = of(33, 7, 7, 163, 163, 144, 144, 145, 145, 153, 153, 154,
            154, 155, 155, 133, 33, 246, 246, 161, 161, 160, 160, 159, 159, 158, 158, 157, 157, 173, 173, 133);
    public static final Set<LandmarkConnection> RIGHT_EYEBROW = of(46, 53, 53, 52, 52, 65, 65, 55, 70, 63, 63, 105,
            105, 66, 66, 107);

    /**
     * The constructor is private, so the class only offers its constant sets.
     */
    private FaceLandmarkConnections() {
    }

    private static Set<LandmarkConnection> of(int... pairs) {
        // A LinkedHashSet keeps the lines in the order they were written.
        Set<LandmarkConnection> set = new LinkedHashSet<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            set.add(LandmarkConnection.create(pairs[i], pairs[i + 1]));
        }
        // Callers get a read-only view, so a call to add or remove on any of these constants
        // throws UnsupportedOperationException.
        return Collections.unmodifiableSet(set);
    }
}
