/*
 * The contract a chart view keeps: colours and styles are set through setters, a chart type is set
 * or parsed from a parameter map, and warning limits are given as high then low. Loading starts
 * with startLoadData, whose results arrive through a ViewRequestDataCallback, and onDestroy ends
 * the view's work.
 */
package com.calverex.sensor.charts.view;

import android.content.Context;

import com.calverex.sensor.charts.bean.DataGroup;

import java.util.HashMap;

import unnamed.ChartController;
import unnamed.ChartType;

/** What a panel calls on a sensor chart view (ThingChartsView). */
public interface IThingChartsView {
    /**
     * Builds a ChartType from the same kind of key-value map that setInitChartParams takes.
     */
    ChartType parseChartType(HashMap<String, Object> map);

    ThingTemHumSmartChart getTemHumTrendChart();

    /**
     * The tem flag chooses which of the device's readings the scale is asked for.
     */
    int getSensorScale(String devId, boolean tem);

    void initView(Context context);

    void setChartData();

    void onDestroy();

    void setAverageLineColor(ChartType chartType, int color);

    void setChartStyle(int chartBackgroundColor, int averageAndLimitLineColor, int limitTextColor, int averageTextColor,
                       int visibleTimeIntervalTextColor);

    void setCurveColors(ChartType chartType, int curveNormalColor, int curveUpperLimitColor, int curveLowerLimitColor,
                        int averageLineColor);

    void setMarkerStyle(int markerBackgroundColor, int markerTextColor, int markerDescTextColor, int markerLineColor);

    /**
     * The high limit comes first, then the low one.
     */
    void setWarnValue(float high, float low);

    void setChartControl(ChartController chartControl);

    void setChartScalingListener(ThingChartsView.chartScaling scalingListener);

    void setChartType(ChartType chartType);

    void setInitChartParams(HashMap<String, Object> params);

    void setIntervalType(DataGroup dataGroup);

    void setLineChartBg(int chartBackGround);

    void setNormalCurveLineColor(int normalCurveLineColor);

    void setVisibleTimeTextColor(int visibleTimeTextColor);

    /**
     * The callback is passed here with each load rather than kept by a setter.
     */
    void startLoadData(int faultToleranceTime, ViewRequestDataCallback viewCallback);

    void switchTemUnit(boolean openFahrenheitTemUnit);
}
