package com.calverex.sensor.dataCenter.cloud.bean;

/**
 * One page of a device's sensor readings as the cloud answers ISensorCloudDataBusiness.queryData
 * (from startRec, at most limit readings). No caller in the tree reads a member of it.
 */
public class SenseDataQueryResultRes {
}
