// Stand-in for the IoT platform SDK's IThingMqttInterceptListener: sees the devices' MQTT messages
// first and may keep them from the other listeners.
package com.calverex.smart.android.mqtt;

public interface IThingMqttInterceptListener extends IThingMqttRetainChannelListener {
    boolean onMessageIntercept(MqttMessageBean bean);
}
