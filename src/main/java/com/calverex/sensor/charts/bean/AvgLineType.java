package com.calverex.sensor.charts.bean;

/** Where the average line's label sits: apart, near the max label or near the min label. */
public enum AvgLineType {
    normal, nearMax, nearMin
}
