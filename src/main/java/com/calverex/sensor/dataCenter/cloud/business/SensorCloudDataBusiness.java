package com.calverex.sensor.dataCenter.cloud.business;

import com.alibaba.fastjson.JSON;
import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import unnamed.SensorDataType;

/**
 * Asks the cloud for a device's logged readings of one type (its data point code: temp_current or
 * humidity_value), on the caller's thread. The tree names no API for them: thing.m.sensor.data.count
 * and thing.m.sensor.data.list are the stand-in cloud's. A failed call answers -1 or null.
 */
public class SensorCloudDataBusiness extends Business implements ISensorCloudDataBusiness {
    static final String API_COUNT = "thing.m.sensor.data.count";
    static final String API_LIST = "thing.m.sensor.data.list";

    public static String codeOf(SensorDataType dataType) {
        return dataType == SensorDataType.HUM ? "humidity_value" : "temp_current";
    }

    private static ApiParams params(String api, String devId, SensorDataType dataType, long startTime, long endTime) {
        ApiParams p = new ApiParams(api, "1.0");
        p.putPostData("devId", devId);
        p.putPostData("code", codeOf(dataType));
        p.putPostData("startTime", startTime);
        p.putPostData("endTime", endTime);
        return p;
    }

    @Override
    public long queryDataCount(String devId, SensorDataType dataType, long startTime, long endTime) {
        BusinessResponse r = syncRequest(params(API_COUNT, devId, dataType, startTime, endTime));
        return r.success && r.result != null ? Long.parseLong(r.result) : -1;
    }

    @Override
    public SenseDataQueryResultRes queryData(String devId, SensorDataType dataType, long startTime, long endTime, String startRec, int limit) {
        ApiParams p = params(API_LIST, devId, dataType, startTime, endTime);
        p.putPostData("startRec", startRec);
        p.putPostData("limit", limit);
        BusinessResponse r = syncRequest(p);
        return r.success && r.result != null ? JSON.parseObject(r.result, SenseDataQueryResultRes.class) : null;
    }

    @Override
    public void onDestroy() {
        cancelAll();
    }
}
