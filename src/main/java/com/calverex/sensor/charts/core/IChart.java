/*
 * Controller contract for a temperature/humidity trend chart. It accepts chart points with a
 * refresh time, converts and restores values per chart type, exposes time labels, markers and
 * touch handling, and holds a device id and a time grouping. In this document `ThingChartsView`
 * sets the device id before each data push, sets the time group from the chosen interval, and
 * calls `destroy` on teardown.
 */
package com.calverex.sensor.charts.core;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.sensor.charts.view.ThingTemHumSmartChart;

import java.util.List;

import unnamed.ChartTimeInterval;
import unnamed.ChartPoint;
import unnamed.ChartType;
import unnamed.TimeLabel;

/**
 * 主要接口
 */
public interface IChart {

    boolean isEmpty();

    /**
     * 关联View
     */
    void attachView(View attachView);

    /**
     * `ThingChartsView` passes its `lastRequestTime` as `lastRefreshTime`.
     */
    void setChartData(List<ChartPoint> pointList, long lastRefreshTime);

    float[] convertValues(ChartType chartType, float[] values);

    float[] restoreValues(ChartType chartType, float[] values);

    /**
     * 获取当前数据集
     */
    List<TimeLabel> getDataList();

    boolean hasData();

    boolean isReady();

    int getChartMode();

    void setColors(int fillColor, int upperLineColor, int lowerLineColor);

    ChartPoint getPointAt(long lastTime);

    int getIndexAt(long lastTime);

    void setDeviceId(String deviceId);

    void destroy();

    void setTimeGroup(ChartTimeInterval timeGroup);

    List<Point> getMarkerPoints(ChartType chartType);

    ChartTimeInterval getTimeGroup();

    void setChartType(ChartType chartType);

    boolean onTouchMarker(ThingTemHumSmartChart thingSmartChart, MotionEvent event);
}
