/*
 * requestData takes a day count and reports through RequestDataCallback; queryRecords returns a
 * SensorQueryResult for a type, time range and timestamp list, or null.
 */
package com.calverex.sensor.dataCenter.core;

import androidx.annotation.Nullable;

import com.calverex.sensor.dataCenter.callback.RequestDataCallback;

import java.util.List;

import unnamed.SensorDataType;
import unnamed.SensorQueryResult;

public interface IThingSensorDataCenter {

    void requestData(int days, RequestDataCallback callback);

    @Nullable
    SensorQueryResult queryRecords(SensorDataType dataType, long startTime, long endTime, List<Long> timestampList);

    void release();

}
