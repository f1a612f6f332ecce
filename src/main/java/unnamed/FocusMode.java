package unnamed;

/** A zoom step of the camera's lens: in (enlarge) or out (shrink). */
public enum FocusMode {
    ENLARGE, SHRINK
}
