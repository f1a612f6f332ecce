// Stand-in for the IoT platform SDK's IThingMqttRetainChannelListener: gets the devices' MQTT messages.
package com.calverex.smart.android.mqtt;

public interface IThingMqttRetainChannelListener {
    void onMessageReceived(MqttMessageBean bean);
}
