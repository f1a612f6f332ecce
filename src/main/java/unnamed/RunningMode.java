package unnamed;

/** The face landmarker engine's input mode. */
public enum RunningMode {
    IMAGE, VIDEO, LIVE_STREAM
}
