package com.calverex.sensor.dataCenter.cloud.bean;

import java.util.List;

/**
 * One page of a device's sensor readings as the cloud answers ISensorCloudDataBusiness.queryData
 * (from startRec, at most limit readings): the readings (time in ms, the data point's raw value),
 * whether more follow, and the startRec of the next page.
 */
public class SenseDataQueryResultRes {
    public List<Reading> list;
    public boolean hasNext;
    public String nextRec;

    public static class Reading {
        public long time;
        public long value;
    }
}
