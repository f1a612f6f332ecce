package unnamed;

/** Who rings the phone (CallManager.startRing): a doorbell or screen device's call. */
public enum CallSource {
    DOORBELL
}
