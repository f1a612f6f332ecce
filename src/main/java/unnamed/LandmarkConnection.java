/*
 * An ordered pair of face-mesh landmark indices, built through create and compared by value, so it
 * can be used as a key in hash-based sets and maps.
 */
package unnamed;

/** A line between two face landmarks, by their indices in the face mesh. */
public final class LandmarkConnection {
    private final int start;
    private final int end;

    private LandmarkConnection(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static LandmarkConnection create(int start, int end) {
        return new LandmarkConnection(start, end);
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }

    @Override
    public boolean equals(Object o) {
        // Order matters: (1, 2) and (2, 1) are not equal.
        return o instanceof LandmarkConnection && ((LandmarkConnection) o).start == start
                && ((LandmarkConnection) o).end == end;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2) hashes to 33 and (2, 1) to 63. Overflow on large indices just wraps,
        // which hashing allows.
        return start * 31 + end;
    }
}
