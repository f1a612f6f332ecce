package com.calverex.sensor.charts.bean;

/** How a chart's range lies against its warning limits (ThingTemHumSmartChart.getWarnType). */
public enum WarnType {
    WarnHighLowNoIn, WarnHighLowIn, WarnLowIn, WarnHighIn, WarnAllHigh, WarnAllLow
}
