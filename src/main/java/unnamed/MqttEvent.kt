package unnamed

/** An MQTT event of the security home, as IMqttService's event channel carries it; nothing in the tree sends one yet. */
class MqttEvent
