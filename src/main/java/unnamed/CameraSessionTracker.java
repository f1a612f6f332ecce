package unnamed;

/**
 * The record of what is done to a camera's P2P sessions (a session started ...), for diagnosing a
 * session: each record (the device, the category, the operation and who did it, an identity hash) is
 * written to the camera log.
 */
public final class CameraSessionTracker {

    private static final String TAG = "CameraSessionTracker";

    private CameraSessionTracker() {
    }

    public static void record(String devId, CameraDpCodes.DpCategory category, CameraDpCodes.DpOperation operation, int ownerHash) {
        CameraLogger.info(TAG, devId + " " + category + " " + operation + " " + ownerHash);
    }
}
