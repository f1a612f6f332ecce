/*
 * Wraps an inflated layout that holds a scrolling line chart and a separate Y-axis label view, and
 * passes styling and data setters through to them. Point count, column width and start index are
 * cached in fields. Each change recomputes the chart width and the scroll position, so the setters
 * may arrive in any order and take effect once the values they need are positive.
 */
package com.calverex.smart.rnplugin.trctlinechartview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.component.simpleLineChart.SimpleLineChart;
import com.calverex.smart.uispecs.component.simpleLineChart.YAxisView;

@SuppressLint("NewApi")
public class TRCTSimpleLineChart extends LinearLayout {
    private SimpleLineChart lineChart;
    private HorizontalScrollView scrollContainer;

    private YAxisView yAxisLabels;

    /**
     * All three start at zero, which keeps scrolling and width updates disabled until the matching
     * setters supply positive values.
     */
    private int xAxisWidth;
    private int scrollIndex;
    private int pointCount;

    public TRCTSimpleLineChart(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // 获取LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取xml中的组件
        View view = layoutInflater.inflate(R.layout.chartLayout, null, false);

        scrollContainer = view.findViewById(R.id.chartScrollViewId);
        lineChart = view.findViewById(R.id.lineChartViewId);
        yAxisLabels = view.findViewById(R.id.yAxisViewId);
        // 不使用Y轴的默认显示
        lineChart.setYAxisIsShow(false);

        addView(view);
    }

    private void scrollToIndex() {
        if (scrollIndex > 0 && xAxisWidth > 0 && pointCount > 0) {

            // Posting runs the scroll later on the UI thread, using the field values current at
            // that time. Example: width 40 dp and index 5 give 40 * 5 = 200 dp, scrolled in px.
            scrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    int contentWidth = (int) (xAxisWidth * scrollIndex * getResources().getDisplayMetrics().density);
                    scrollContainer.scrollTo(contentWidth, 0);
                }
            });
        }
    }

    private void updateChartWidth() {
        if (xAxisWidth > 0 && pointCount > 0) {
            // 单位为dp
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels / getContext().getResources().getDisplayMetrics().density);
            int contentWidth = pointCount * xAxisWidth;

            lineChart.setXAxisintervalWidth(xAxisWidth);
            lineChart.setWidth(Math.max(contentWidth, width));
        }
    }

    /**
     * 设置初始位置
     */
    public void setIndex(int index) {
        scrollIndex = index;
        scrollToIndex();
    }

    public void setPointArray(String[] array) {
        // Only the values are set here; the point count that drives width and scrolling comes from
        // the X-axis titles, not from this array.
        lineChart.setPoints(array);
    }

    public void setPointColor(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, and so do
        // the other color setters.
        lineChart.setPointColor(Color.parseColor(color));
    }

    public void setPointTextColor(String color) {
        lineChart.setPointTextColor(Color.parseColor(color));
    }

    public void setPointTextFontSize(float size) {
        lineChart.setPointFontSize(size);
    }

    public void setShadowColor(String color) {
        lineChart.setShadowColor(Color.parseColor(color));
    }

    public void setShadowColorOpacity(float opacity) {
        lineChart.setShadowColorOpacity(opacity);
    }

    public void setXAxisTitleArray(String[] array) {
        lineChart.setXItem(array);
        // The number of titles decides the column count used for the width; scrolling waits for it.
        pointCount = array.length;
        scrollToIndex();

        // 更新宽度
        updateChartWidth();
    }

    public void setXAxisWidth(float width) {
        // Fractional widths are truncated, so 40.9 becomes 40.
        xAxisWidth = (int) width;
        scrollToIndex();
        // 更新长度
        updateChartWidth();
    }

    public void setXTextColor(String color) {
        lineChart.setXAxisTextColor(Color.parseColor(color));
    }

    public void setXTextFontSize(float size) {
        lineChart.setXAxisFontSize(size);
    }

    public void setYAxisHeight(float height) {
        // Height, max and tick count go to both views so the labels line up with the plotted
        // scale.
        lineChart.setHeight((int) height);
        yAxisLabels.setHeight((int) height);
    }

    public void setYAxisMax(float value) {
        lineChart.setYAxisMax(value);
        yAxisLabels.setYAxisMax(value);
    }

    public void setYAxisNum(int num) {
        lineChart.setYAxisNum(num);
        yAxisLabels.setYAxisNum(num);
    }

    public void setYTextColor(String color) {
        yAxisLabels.setYAxisTextColor(Color.parseColor(color));
    }

    public void setYTextFontSize(float size) {
        yAxisLabels.setYAxisFontSize(size);
    }
}
