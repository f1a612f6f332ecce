package unnamed;

import com.calverex.smart.homearmed.camera.bean.HomeCameraBean;
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager;

import java.util.HashMap;
import java.util.Map;

/** The live camera sessions of the camera grids: one HomeCameraManager a camera, by device id, made on its first play. */
public class HomeCameraRegistry {
    private final Map<String, HomeCameraManager> managers = new HashMap<>();

    public static final class Instance {
        private static final HomeCameraRegistry INSTANCE = new HomeCameraRegistry();

        private Instance() {
        }

        public static HomeCameraRegistry getInstance() {
            return INSTANCE;
        }
    }

    /** The camera's session, made (its player readied) when it has none. */
    public synchronized HomeCameraManager obtainManager(HomeCameraBean cameraBean) {
        HomeCameraManager manager = managers.get(cameraBean.getDevId());
        if (manager == null) {
            manager = new HomeCameraManager();
            manager.setDeviceBean(cameraBean.getDeviceBean());
            manager.setHomeCameraBean(cameraBean);
            manager.setDesplayOrder(cameraBean.getDeviceBean().getDisplayOrder());
            manager.initCamera(AppContext.getContext());
            managers.put(cameraBean.getDevId(), manager);
        }
        return manager;
    }

    /** The camera's session if it has one, else null. */
    public synchronized HomeCameraManager findManager(HomeCameraBean cameraBean) {
        return managers.get(cameraBean.getDevId());
    }
}
