package com.calverex.sensor.dataCenter.db.entity;

/** A time range (ms) whose data was already fetched: table sensor_data_record. */
public class SensorDataRecordEntity {
    public long startTime;
    public long endTime;

    public SensorDataRecordEntity(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
