package unnamed;

/** The outcome of answering a family invitation. */
public interface AcceptFamilyListener {
    void onAcceptFailed(long homeId);

    void onAcceptSuccess();

    void onRejectFailed(long homeId);

    void onRejectSuccess(long homeId);
}
