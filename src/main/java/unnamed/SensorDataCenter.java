/*
 * A process-wide registry that gives each device id one IThingSensorDataCenter, made on first
 * request and kept until release is called for that id. Both methods synchronize on the singleton,
 * so two threads asking for the same new id still share one manager. A later request after release
 * builds a fresh manager.
 */
package unnamed;

import android.content.Context;

import com.calverex.sensor.dataCenter.core.IThingSensorDataCenter;
import com.calverex.sensor.dataCenter.core.ThingSensorDataCenter;

import java.util.HashMap;
import java.util.Map;

/** The sensor data managers by device (ThingChartsView): one ThingSensorDataCenter a device until it is released. */
public final class SensorDataCenter {
    private static final SensorDataCenter INSTANCE = new SensorDataCenter();
    private final Map<String, IThingSensorDataCenter> managers = new HashMap<>();

    public static SensorDataCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first caller's context builds the manager; later callers with the same devId get
     * that instance, and their context is not used.
     */
    public synchronized IThingSensorDataCenter getDataManager(Context context, String devId) {
        IThingSensorDataCenter manager = managers.get(devId);
        if (manager == null) {
            manager = new ThingSensorDataCenter(context, devId);
            managers.put(devId, manager);
        }
        return manager;
    }

    public synchronized void release(String devId) {
        // Removing before releasing means later lookups never return a released manager; an
        // unknown id does nothing.
        IThingSensorDataCenter manager = managers.remove(devId);
        if (manager != null) {
            manager.release();
        }
    }
}
