package unnamed;

/**
 * Records a camera player's steps (its preview, its connection) for the camera's log: trackFailure a step
 * that failed, with its error, trackSuccess one that succeeded; the id tells the player (view) apart.
 */
public final class CameraActionTracker {
    private static final String TAG = "CameraActionTracker";

    private CameraActionTracker() {
    }

    public static void trackFailure(String devId, CameraDpCodes.ActionType type, CameraDpCodes.ActionKind kind, String errorCode, String errorMessage, int playerId) {
        CameraLogger.e(TAG, type + " " + kind + " failed: devId " + devId + ", error " + errorCode + " " + errorMessage + ", player " + playerId);
    }

    public static void trackSuccess(String devId, CameraDpCodes.ActionType type, CameraDpCodes.ActionKind kind, int playerId) {
        CameraLogger.i(TAG, type + " " + kind + ": devId " + devId + ", player " + playerId);
    }
}
