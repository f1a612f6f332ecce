package unnamed;

/**
 * Result of inviting someone into a family: the invitation code on success.
 */
public interface InviteCallback {
    void onSuccess(String invitationCode);

    void onError(String errorCode, String errorMessage);
}
