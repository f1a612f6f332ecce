package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingPersonalCenterPlugin;
import com.calverex.smart.mqtt_compensation.MqttCompensationApp;
import com.calverex.smart.sdk.api.IThingPush;

/**
 * Keeps a logged-in user's push compensation on: from start() to stop(), the push messages the SDK
 * makes up for over MQTT go to a compensation router's onResult (MqttCompensationApp). Does nothing
 * without the personal centre's push instance.
 */
public class MqttCompensationManager {
    private final MqttCompensationApp handler = new MqttCompensationApp();

    private static IThingPush push() {
        IThingPersonalCenterPlugin plugin = PluginManager.service(IThingPersonalCenterPlugin.class);
        return plugin != null ? plugin.getPushInstance() : null;
    }

    public void start() {
        IThingPush push = push();
        if (push != null) {
            push.registerMQPushListener(handler);
        }
    }

    public void stop() {
        IThingPush push = push();
        if (push != null) {
            push.unRegisterMQPushListener(handler);
        }
    }
}
