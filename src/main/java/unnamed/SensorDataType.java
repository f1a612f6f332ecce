package unnamed;

/** Kind of sensor reading: temperature or humidity. */
public enum SensorDataType {
    TEM,
    HUM
}
