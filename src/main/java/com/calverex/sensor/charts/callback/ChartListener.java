package com.calverex.sensor.charts.callback;

import unnamed.ChartTimeInterval;

/**
 * 表格事件回调
 */
public interface ChartListener {

    /**
     * 恢复初始状态
     */
    void onChartReset();

    /**
     * 日期起止时间改变
     */
    void onTimeRangeChanged(long startPosition, long endPosition, ChartTimeInterval timeGroup);
}
