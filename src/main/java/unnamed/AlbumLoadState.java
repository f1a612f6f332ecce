package unnamed;

/**
 * The SD card album's load state: files listed, none, the card failed or is missing, the camera is
 * offline, the album could not be read, or the camera could not be reached.
 */
public enum AlbumLoadState {
    NORMAL,
    EMPTY,
    SD_CARD_ERROR,
    NO_SD_CARD,
    DEVICE_OFFLINE,
    ERROR,
    CONNECT_ERROR
}
