package unnamed;

/** The NightMode model interface's value (ICameraNightModeModel); no line of the tree names one. */
public enum NightMode {
}
