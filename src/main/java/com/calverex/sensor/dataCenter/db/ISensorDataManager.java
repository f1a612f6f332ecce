package com.calverex.sensor.dataCenter.db;

/** The sensor data store of one device (SensorDataCenterDbManager); callers use the class itself. */
public interface ISensorDataManager {
}
