package unnamed;

/**
 * A camera page's records of what the user did with a camera (an action, how it came about, the
 * page that saw it): no analytics service here, so they go to the log.
 */
public final class CameraTracker {
    private CameraTracker() {
    }

    public static void track(String devId, CameraDpCodes.ActionType action, CameraDpCodes.DpMode mode, int pageId) {
        CameraLogger.info("CameraTracker", devId + " " + action + " " + mode + " " + pageId);
    }
}
