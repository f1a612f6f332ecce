package unnamed;

/** What a drag on the range finder's canvas draws: a measured line or a rectangle. */
public enum ShapeType {
    LINE,
    RECT
}
