package unnamed;

/** The colour the range finder's canvas strokes new shapes with. */
public class PathColor {
    private final int color;

    public PathColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
