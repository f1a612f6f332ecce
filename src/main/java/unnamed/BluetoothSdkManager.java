package unnamed;

import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener;
import com.calverex.smart.bluet.api.ThingCombineLifeCycleListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the Bluetooth SDK: started after login (init) and stopped on logout (destroy);
 * its listener manager hands the Bluetooth devices' updates to the listeners the app registers.
 */
public class BluetoothSdkManager {

    private static final BluetoothSdkManager INSTANCE = new BluetoothSdkManager();

    private final ListenerManager listenerManager = new ListenerManager();
    private boolean started;

    public static BluetoothSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        started = true;
    }

    public synchronized void destroy() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public ListenerManager getListenerManager() {
        return listenerManager;
    }

    /** The listeners on the Bluetooth devices and on the SDK's life cycle. */
    public static class ListenerManager {
        private final List<ThingCombineDeviceUpdateListener> deviceListeners = new CopyOnWriteArrayList<>();
        private final List<ThingCombineLifeCycleListener> lifeCycleListeners = new CopyOnWriteArrayList<>();

        public void addDeviceUpdateListener(ThingCombineDeviceUpdateListener listener) {
            if (listener != null && !deviceListeners.contains(listener)) deviceListeners.add(listener);
        }

        public void addLifeCycleListener(ThingCombineLifeCycleListener listener) {
            if (listener != null && !lifeCycleListeners.contains(listener)) lifeCycleListeners.add(listener);
        }

        public void addListener(DefaultBluetoothListener listener) {
            addDeviceUpdateListener(listener);
        }

        /** A Bluetooth device reported a change. */
        public void dispatchDeviceUpdate(DeviceBean bean) {
            for (ThingCombineDeviceUpdateListener l : deviceListeners) l.onDeviceUpdate(bean);
        }

        public void dispatchDeviceRemoved(String devId) {
            for (ThingCombineDeviceUpdateListener l : deviceListeners) l.onDeviceRemoved(devId);
        }
    }
}
