package com.calverex.smart.interior.api;

import com.calverex.smart.interior.mqtt.IThingMqttServer;

/**
 * Plugin that owns the connection to the MQTT server.
 */
public interface IThingMqttPlugin {

    IThingMqttServer getMqttServerInstance();
}
