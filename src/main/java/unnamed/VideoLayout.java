package unnamed;

/** The VideoLayout model interface's value (ICameraVideoLayoutModel); no line of the tree names one. */
public enum VideoLayout {
}
