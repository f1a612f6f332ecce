package com.calverex.smart.interior.device;

/**
 * Receives the device MQTT messages of one protocol, already parsed to {@code T}.
 */
public interface IDeviceMqttProtocolListener<T> {

    void accept(T message);
}
