package unnamed;

/** A reading against the warning limits: inside, at or below the low one, at or above the high one. */
public enum WarnLevel {
    NO_WARN, WARN_LOW, WARN_HIGH
}
