/*
 * Hosts a scrollable curve chart beside a separate Y-axis view. It inflates one layout, keeps
 * references to the horizontal scroll view, the chart inside it and the Y-axis view, and forwards
 * each styling setter to the chart, the axis view or both. Color strings are parsed with
 * Color.parseColor, which throws IllegalArgumentException on strings it does not recognise. The
 * per-item width, item count and scroll index are cached in fields. Whenever one of them changes,
 * the chart width and scroll position are recomputed, so callers may set them in any order.
 */
package com.calverex.smart.rnplugin.trctcurvechartview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart.CurveLineChart;
import com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart.YAxisView;

@SuppressLint("NewApi")
public class TRCTCurveLineChart extends LinearLayout {

    /**
     * 需要自定义容器，来让我们的Y轴内容固定，另外一个内容跟随滚动
     */
    private HorizontalScrollView scrollView;
    /**
     * 折线
     */
    private CurveLineChart chart;
    /**
     * Y轴
     */
    private YAxisView yAxisView;
    /**
     * Item position to scroll to. The default of 0 counts as unset and never triggers a scroll.
     */
    private int index;
    /**
     * Width of one X item in whole pixels. It is multiplied by the item count for the chart width
     * and by the index for the scroll offset.
     */
    private int xAxisWidth;
    /**
     * Length of the last X title array. Zero until setXAxisTitleArray runs.
     */
    private int xItemCount;

    /**
     * Five descending labels that setIsCentigrade applies to both axes. They replace any titles
     * set earlier.
     */
    private String[] centigradeTitles = {"42.2", "40.4", "38.6", "36.8", "35.0"};
    private String[] fahrenheitTitles = {"108.2", "104.9", "101.6", "98.3", "95.0"};

    public TRCTCurveLineChart(Context context) {
        super(context);
        initView();
    }

    /**
     * With a null root and attachToRoot false, the inflated root's own layout_ parameters are
     * dropped, so addView gives it this LinearLayout's default parameters.
     */
    private void initView() {
        View view = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.curveLineChartLayout, null, false);
        scrollView = view.findViewById(R.id.scrollView);
        chart = view.findViewById(R.id.curveLineChart);
        yAxisView = view.findViewById(R.id.yAxisView);
        addView(view);
    }

    private void updateScrollPosition() {
        // All three values must be positive. Setting the index back to 0 therefore leaves the
        // current scroll offset in place.
        if (index > 0
                && xAxisWidth > 0
                && xItemCount > 0) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // xAxisWidth is the width of one x item, e.g. item 12 at 60 px starts at 720 px.
                    // The product can overflow int for very large widths and indices.
                    int xScroll = xAxisWidth * index;
                    scrollView.scrollTo(xScroll, 0);
                }
            };
            // The scroll is queued on the view's message queue rather than run now, so it happens
            // after the current setter returns.
            scrollView.post(runnable);
        }
    }

    private void updateChartWidth() {
        // The width is applied only once both values are known. For example, 60 px per item and 30
        // items give a chart width of 1800 px.
        if (xAxisWidth > 0 && xItemCount > 0) {
            chart.setWidth(xAxisWidth * xItemCount);
        }
    }

    /**
     * 设置高温温度颜色的透明度
     *
     * @param highFeverColorOpacity 高温度颜色透明度
     */
    public void setHighFeverColorOpacity(float highFeverColorOpacity) {
        yAxisView.setHighFeverColorOpacity(highFeverColorOpacity);
    }

    /**
     * 设置高温的温度区域的颜色
     *
     * @param hiGhFeverTempAreaColor 高温的温度区域的颜色
     */
    public void setHighFeverTempAreaColor(String hiGhFeverTempAreaColor) {
        yAxisView.setHighFeverTempAreaColor(Color.parseColor(hiGhFeverTempAreaColor));
    }

    /**
     * 设置滚动呈现的位置
     */
    public void setIndex(int index) {
        this.index = index;
        // The scroll is recomputed here because the index may arrive before or after the width and
        // item count.
        updateScrollPosition();
    }

    /**
     * 设置是否摄氏度
     *
     * @param isCentigrade　为摄氏度
     */
    public void setIsCentigrade(boolean isCentigrade) {
        // The flag goes to both views so they stay consistent. The matching preset labels are then
        // pushed to both through setYAxisTitleArray.
        chart.setIsentigrade(isCentigrade);
        yAxisView.setIsentigrade(isCentigrade);

        if (isCentigrade) {
            setYAxisTitleArray(centigradeTitles);
        } else {
            setYAxisTitleArray(fahrenheitTitles);
        }
    }

    /**
     * 设置低烧温度颜色的透明度
     *
     * @param lowFeverColorOpacity 设置低烧温度颜色的透明度
     */
    public void setLowFeverColorOpacity(float lowFeverColorOpacity) {
        yAxisView.setLowFeverColorOpacity(lowFeverColorOpacity);
    }

    /**
     * 设置低烧的温度区域的颜色
     *
     * @param lowFeverTempAreaColor 低烧的温度区域的颜色
     */
    public void setLowFeverTempAreaColor(String lowFeverTempAreaColor) {
        yAxisView.setLowFeverTempAreaColor(Color.parseColor(lowFeverTempAreaColor));
    }

    /**
     * 设置正常的温度区域的颜色
     *
     * @param normalTempAreaColor 正常的温度区域的颜色
     */
    public void setNormalTempAreaColor(String normalTempAreaColor) {
        yAxisView.setNormalTempAreaColor(Color.parseColor(normalTempAreaColor));
    }

    /**
     * 设置正常温度颜色的透明度
     *
     * @param normalTempColorOpacity 正常温度颜色的透明度
     */
    public void setNormalTempColorOpacity(float normalTempColorOpacity) {
        yAxisView.setNormalTempColorOpacity(normalTempColorOpacity);
    }

    /**
     * 设置具体温度值
     *
     * @param pointArray 需要显示在折线图上的温度值
     */
    public void setPointArray(String[] pointArray) {
        // The values are passed through unchanged as strings. Any parsing is left to the chart.
        chart.setPoints(pointArray);
    }

    /**
     * 设置点的颜色
     *
     * @param pointColor 点的颜色
     */
    public void setPointColor(String pointColor) {
        chart.setPointColor(Color.parseColor(pointColor));
    }

    /**
     * 设置具体温度值的字体大小
     *
     * @param fontSize 具体温度值的字体大小
     */
    public void setPointTextFontSize(float fontSize) {
        chart.setPointFontSize(fontSize);
    }

    /**
     * 设置X轴的具体数值
     *
     * @param xItem 设置X轴的具体数值
     */
    public void setXAxisTitleArray(String[] xItem) {
        chart.setXItem(xItem);
        // A null array is handed to the chart first, and then reading its length throws
        // NullPointerException.
        xItemCount = xItem.length;
        // Scroll is requested before the width update. Because the scroll is posted, it still runs
        // after setWidth has been called.
        updateScrollPosition();
        updateChartWidth();
    }

    /**
     * 设置X轴的宽度
     *
     * @param xAxisWidth　x 轴的宽度
     */
    public void setXAxisWidth(float xAxisWidth) {
        // The cast truncates toward zero, so 60.7 becomes 60. Values below 1 become 0 and disable
        // both width and scroll updates.
        this.xAxisWidth = (int) xAxisWidth;
        updateScrollPosition();
        updateChartWidth();
    }

    /**
     * 设置X轴文字颜色
     *
     * @param xAxisTextColor X轴文字颜色
     */
    public void setXTextColor(String xAxisTextColor) {
        chart.setXAxisTextColor(Color.parseColor(xAxisTextColor));
    }

    /**
     * 设置X轴的字体大小
     *
     * @param xTextFontSize X轴的字体大小
     */
    public void setXTextFontSize(float xTextFontSize) {
        chart.setXAxisFontSize(xTextFontSize);
    }

    /**
     * 设置Y轴的高度
     *
     * @param yAxisHeight Y轴的高度
     */
    public void setYAxisHeight(float yAxisHeight) {
        // Both views receive the same truncated height, so the fixed axis lines up with the
        // scrolling chart.
        chart.setHeight((int) yAxisHeight);
        yAxisView.setHeight((int) yAxisHeight);
    }

    /**
     * 设置Y轴的具体数值
     *
     * @param yAxisTitleArray Y轴的具体数值
     */
    public void setYAxisTitleArray(String[] yAxisTitleArray) {
        // Titles go to both views. The chart gets them as well as the axis view, so both work from
        // the same labels.
        chart.setYItem(yAxisTitleArray);
        yAxisView.setYItem(yAxisTitleArray);
    }

    /**
     * 设置Y轴文字的颜色
     *
     * @param textColor Y轴文字的颜色
     */
    public void setYTextColor(String textColor) {
        yAxisView.setYAxisTextColor(Color.parseColor(textColor));
    }

    /**
     * 设置Y轴文字的字体大小
     *
     * @param yTextFontSize Y轴文字的字体大小
     */
    public void setYTextFontSize(float yTextFontSize) {
        // The font size is shared by both views, unlike the Y text color, which goes only to the
        // axis view.
        chart.setYAxisFontSize(yTextFontSize);
        yAxisView.setYAxisFontSize(yTextFontSize);
    }

    /**
     * 设置高烧时点文字的颜色
     *
     * @param mPointHighFeverTextColor 高烧时点文字的颜色
     */
    public void setmPointHighFeverTextColor(String mPointHighFeverTextColor) {
        chart.setmPointHighFeverTextColor(Color.parseColor(mPointHighFeverTextColor));
    }

    /**
     * 设置低烧时点文字的颜色
     *
     * @param mPointLowFeverTextColor 低烧时点文字的颜色
     */
    public void setmPointLowFeverTextColor(String mPointLowFeverTextColor) {
        chart.setmPointLowFeverTextColor(Color.parseColor(mPointLowFeverTextColor));
    }

    /**
     * 设置正常的时点文字的颜色
     *
     * @param mPointNormalTextColor 正常的时点文字的颜色
     */
    public void setmPointNormalTextColor(String mPointNormalTextColor) {
        chart.setmPointNormalTextColor(Color.parseColor(mPointNormalTextColor));
    }

    /**
     * 设置其他的时点文字的颜色
     *
     * @param mPointOtherTextColor 其他的时点文字的颜色
     */
    public void setmPointOtherTextColor(String mPointOtherTextColor) {
        chart.setmPointOtherTextColor(Color.parseColor(mPointOtherTextColor));
    }

    /**
     * 设置X轴的间距
     *
     * @param xIntervalNum X轴的间距
     */
    public void setmXAxisIntervalNum(int xIntervalNum) {
        // The value is forwarded as given, with no range check here.
        chart.setxIntervalNum(xIntervalNum);
    }
}
