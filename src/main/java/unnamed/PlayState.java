package unnamed;

/** The SD card album video page's playback state: playing normally or failed. */
public enum PlayState {
    NORMAL,
    ERROR
}
