package unnamed;

import android.content.Context;

import com.calverex.smart.sensors.api.ISensorManager;

/**
 * The analytics event manager SensorsService hands out: it reports to analyticsUrl in environment
 * env. No analytics service runs on this host and no caller sends through it.
 */
public class SensorManagerImpl implements ISensorManager {
    public SensorManagerImpl(Context context, String analyticsUrl, int env) {
    }
}
