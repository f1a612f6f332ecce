/*
 * Holds one scored category as four fixed values, set once in the constructor and read through
 * accessors. It defines no equals, so two instances compare only by identity.
 */
package unnamed;

/** A category the engine scored (a face blendshape). */
public final class LandmarkCategory {
    /**
     * The score the category was given, kept as reported.
     */
    private final float score;
    /**
     * The category's position among the scored categories.
     */
    private final int index;
    private final String categoryName;
    private final String displayName;

    public LandmarkCategory(float score, int index, String categoryName, String displayName) {
        this.score = score;
        this.index = index;
        this.categoryName = categoryName;
        this.displayName = displayName;
    }

    public float score() {
        return score;
    }

    public int index() {
        return index;
    }

    public String categoryName() {
        return categoryName;
    }

    public String displayName() {
        return displayName;
    }
}
