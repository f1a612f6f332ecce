/*
 * Contract for cloud queries on one device and data type within a start and end time: count the
 * records, or fetch one page starting at startRec with at most limit entries.
 */
package com.calverex.sensor.dataCenter.cloud.business;

import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;

import unnamed.SensorDataType;

public interface ISensorCloudDataBusiness {

    /**
     * 查询一段时间的数据个数
     */
    long queryDataCount(String devId, SensorDataType dataType, long startTime, long endTime);

    /**
     * 查询一段时间的数据
     */
    SenseDataQueryResultRes queryData(String devId, SensorDataType dataType, long startTime, long endTime, String startRec, int limit);

    void onDestroy();
}
