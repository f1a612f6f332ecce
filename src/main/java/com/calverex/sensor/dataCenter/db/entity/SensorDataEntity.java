package com.calverex.sensor.dataCenter.db.entity;

/** One raw reading of table SENSOR_DATA: at most one row per timestamp (ms). */
public class SensorDataEntity {
    public long timestamp;
    public float value;
    /** Where the reading came from (1 for values the DAO builds itself). */
    public int from;

    public SensorDataEntity(float value, long timestamp, int from) {
        this.value = value;
        this.timestamp = timestamp;
        this.from = from;
    }
}
