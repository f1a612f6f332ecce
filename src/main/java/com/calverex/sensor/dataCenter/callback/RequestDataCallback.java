/*
 * Callback contract for a sensor data request: result, load-stage and error calls report per-type
 * counts keyed by SensorDataType, and progress arrives as an int.
 */
package com.calverex.sensor.dataCenter.callback;

import java.util.Map;

import unnamed.SensorDataType;

public interface RequestDataCallback {

    void onDataResult(boolean isIncrRefresh, boolean isSuccess, Map<SensorDataType, Long> queryCounts);

    void onSensorDataLoaded(Map<SensorDataType, Long> queryCounts);

    void onDayDataLoaded(Map<SensorDataType, Long> queryCounts);

    /**
     * 进度
     */
    void onProgressUpdate(int progress);

    void onError(SensorDataType dataType, int errorCode, String errorMsg);
}
