package unnamed;

/**
 * One camera's firmware upgrade manager, as a camera page's model holds it while the page lives
 * (BaseCameraModel: made with the model, released when the model ends). The camera's upgrade itself
 * is the device part's (DeviceOtaManagerImpl); no line asks this manager for more than its life.
 */
public final class IpcOtaManager {

    private String devId;

    private IpcOtaManager(String devId) {
        this.devId = devId;
    }

    public static IpcOtaManager create(String devId) {
        return new IpcOtaManager(devId);
    }

    /** Ends the manager: it no longer belongs to the camera. */
    public void release() {
        devId = null;
    }
}
