package unnamed;

/** How the range finder's canvas strokes a drawn shape (the page uses the brush). */
public enum PenType {
    BRUSH
}
