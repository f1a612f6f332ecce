package com.calverex.sensor.charts.bean;

/** The span a chart shows: an hour, a day, a week, a month or a year. */
public enum DataGroup {
    hour, day, week, month, year
}
