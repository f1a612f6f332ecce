package com.calverex.smart.interior.mqtt;

/**
 * State of the connection to the MQTT server.
 */
public interface IThingMqttServer {

    /**
     * True once the client is connected and subscribed.
     */
    boolean isRealConnect();

    boolean isServerConnect();
}
