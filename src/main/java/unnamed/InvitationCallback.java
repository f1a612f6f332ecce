package unnamed;

/**
 * Answer to a family invitation, given the invited family's id.
 */
public interface InvitationCallback {
    void onAccept(long homeId);

    void onReject(long homeId);
}
