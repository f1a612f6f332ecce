package unnamed;

/** Which system bars ImmersionBar hides: both, or none (shown again). */
public enum BarFlags {
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
