package unnamed;

import com.calverex.smart.android.camera.sdk.api.IThingIPCStatEvent;

import java.util.Map;

/** The camera SDK's statistics events: logged while enabled (native log interception turns it off). */
public class StatEventHandler implements IThingIPCStatEvent {
    private volatile boolean enabled = true;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onEvent(String eventId, Map<String, Object> values) {
        if (enabled) {
            ActivatorLogger.log("StatEventHandler", eventId, values);
        }
    }
}
