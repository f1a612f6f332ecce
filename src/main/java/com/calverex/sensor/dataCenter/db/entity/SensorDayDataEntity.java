package com.calverex.sensor.dataCenter.db.entity;

/** One day's summary of table SENSOR_DAY_DATA, keyed by the day's start (ms). */
public class SensorDayDataEntity {
    public long timestamp;
    public float minValue;
    public long minTimestamp;
    public float maxValue;
    public long maxTimestamp;
    public float totalValue;
    public int totalCount;
}
