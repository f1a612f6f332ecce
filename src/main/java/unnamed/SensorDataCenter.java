package unnamed;

import android.content.Context;

import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.dataCenter.core.IThingSensorDataCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sensor data managers by device (ThingChartsView; compile-only, no page hosts the charts). Nothing in the tree
 * implements a device's data manager (IThingSensorDataCenter), so each device gets one that holds no readings: a
 * request fails with its error.
 */
public final class SensorDataCenter {
    private static final SensorDataCenter INSTANCE = new SensorDataCenter();
    private final Map<String, IThingSensorDataCenter> managers = new HashMap<>();

    public static SensorDataCenter getInstance() {
        return INSTANCE;
    }

    public synchronized IThingSensorDataCenter getDataManager(Context context, String devId) {
        IThingSensorDataCenter manager = managers.get(devId);
        if (manager == null) {
            manager = new Empty();
            managers.put(devId, manager);
        }
        return manager;
    }

    public synchronized void release(String devId) {
        IThingSensorDataCenter manager = managers.remove(devId);
        if (manager != null) {
            manager.release();
        }
    }

    private static final class Empty implements IThingSensorDataCenter {
        @Override
        public void requestData(int days, RequestDataCallback callback) {
            if (callback != null) {
                callback.onError(SensorDataType.TEM, -1, "no sensor data");
            }
        }

        @Override
        public SensorQueryResult queryRecords(SensorDataType dataType, long startTime, long endTime, List<Long> timestampList) {
            return null;
        }

        @Override
        public void release() {
        }
    }
}
