package unnamed;

/** The WorkMode model interface's value (ICameraWorkModeModel); no line of the tree names one. */
public enum WorkMode {
}
