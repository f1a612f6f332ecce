package unnamed;

/**
 * One camera's firmware upgrade manager, as a camera page's model holds it while the page lives
 * (BaseCameraModel: made with the model, released when the model ends). The camera's upgrade itself
 * is the device part's (DeviceOtaManagerImpl); no line asks this manager for more than its life.
 */
public final class IpcOtaManager {

    private IpcOtaManager() {
    }

    public static IpcOtaManager create(String devId) {
        return new IpcOtaManager();
    }

    /** Ends the manager: nothing is held for the camera. */
    public void release() {
    }
}
