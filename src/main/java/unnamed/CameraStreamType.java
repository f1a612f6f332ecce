package unnamed;

/** What the phone plays for a camera (CameraMediaController): a doorbell's ring. */
public enum CameraStreamType {
    DOORBELL
}
