package unnamed;

/** Stand-in for the video edit engine's output sizes (see VideoEditEngine): 1080x1920 at 3500 kbit/s. */
public enum VideoResolution {
    Level_1080_1920_3500
}
