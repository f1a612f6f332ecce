/*
 * A composite view that inflates a layout with a trend chart and two time labels below it. It
 * forwards styling, warning range, unit and scale settings to that chart, and the time interval to
 * an `IChart` controller. Loading first pushes the current state to the controller, then asks
 * `SensorDataCenter` for the device's data. Each callback that carries a timestamp for the active
 * chart type updates `lastRequestTime` and pushes again. The controller's `ChartListener`
 * callbacks rewrite the bottom labels and clear the interval on reset. `initDataCenter` must
 * precede `setChartType`, `startLoadData` and `onDestroy`, since all of them read `deviceId`.
 */
package com.calverex.sensor.charts.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.calverex.sensor.charts.bean.DataGroup;
import com.calverex.sensor.charts.callback.ChartListener;
import com.calverex.sensor.charts.core.IChart;
import com.calverex.sensor.dataCenter.ble.bean.BleDeviceSchemaInfoBean;
import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.thingchartsdemo.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChartTimeInterval;
import unnamed.TimeFormat;
import unnamed.ChartController;
import unnamed.SensorDataCenter;
import unnamed.SensorDataType;
import unnamed.ChartParams;
import unnamed.ChartLog;
import unnamed.ChartStyleDefaults;
import unnamed.ChartType;
import unnamed.ChartPoint;

public class ThingChartsView extends LinearLayout implements IThingChartsView {
    private LinearLayout       chartContainer;
    /**
     * 坐标轴下方的时间的显示
     */
    private TextView              startTimeText;
    private TextView              endTimeText;
    /**
     * Reference time handed to the controller with each push. It is set to the current time in
     * `setChartControl`, then replaced by timestamps from data-center callbacks for the active
     * chart type.
     */
    private long                  lastRequestTime ;


    private Context           context;
    private IChart            chartControl;
    /**
     * Interval last chosen through `setIntervalType`. While set, bottom labels show the
     * group-aligned range; after a chart reset it is null and labels show the raw visible range.
     */
    private DataGroup dataGroup;
    private ChartType  chartType;
    /**
     * Remembered so a later `setChartType` applies the Fahrenheit unit even if `switchTemUnit` ran
     * first.
     */
    private boolean           fahrenheitOpen  = false;
    private String            deviceId;
    /**
     * Both bounds are -1 until `setWarnValue` runs. They are stored so `setChartType` can reapply
     * the range when the warning values arrived before a chart type existed.
     */
    private float             warnHigh        = -1;
    private float             warnLow         = -1;
    /**
     * Last integer read from params: 1 means humidity, anything else temperature. It persists, so
     * params without the key reuse the previous choice.
     */
    private int               chartTypeIndex  = 0;
    private ThingTemHumSmartChart                     temHumChart;
    /**
     * Notified after the controller reports a chart reset.
     */
    private chartScaling      scalingListener;

    public ThingChartsView(Context context) {
        this(context, null);
    }

    public ThingChartsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThingChartsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating in the constructor means the child views exist before any setter that touches
        // them can run.
        initView(context);
    }


    /**
     * Maps the user-facing interval to the controller's time grouping; for example, `week` becomes
     * `week_1_day`. Any constant not listed falls back to 15-minute steps.
     */
    private ChartTimeInterval toTimeGroup(DataGroup dataGroup) {
        ChartTimeInterval timeGroup;
        switch (dataGroup) {
            case day:
                timeGroup = ChartTimeInterval.day_8_hour;
                break;
            case week:
                timeGroup = ChartTimeInterval.week_1_day;
                break;
            case month:
                timeGroup = ChartTimeInterval.month_5_day;
                break;
            case year:
                timeGroup = ChartTimeInterval.year_1_month;
                break;
            default:
                timeGroup = ChartTimeInterval.hour_15_min;
                break;
        }
        return timeGroup;
    }

    private void setBottomTimeInfo(DataGroup dataGroup, long start, long end, ChartTimeInterval timeGroup) {
        ChartLog.d("ThingChartsView--setBottomTimeInfo");

        String startStr = null;
        String endStr = null;
        // With an interval chosen, the visible start and end are first expanded by `TimeFormat` to
        // that group's range.
        if (dataGroup != null) {
            long[] groupTime = TimeFormat.getGroupTimeRange(start, end, dataGroup);
            start = groupTime[0];
            end = groupTime[1];
        }
        // The yearly grouping labels months; every other grouping labels dates.
        if (ChartTimeInterval.year_1_month.equals(timeGroup)) {
            startStr = TimeFormat.formatMonth(start);
            endStr = TimeFormat.formatMonth(end);
        } else {
            startStr = TimeFormat.formatDate(start);
            endStr = TimeFormat.formatDate(end);
        }

        // If either string is null, the previous label text is left unchanged.
        if (startStr != null && endStr != null) {
            startTimeText.setText(startStr);
            endTimeText.setText(endStr);
        }

    }

    private void setAverageDrawable(Drawable averageDrawable) {
        getTemHumTrendChart().setAverageDrawable(averageDrawable);
    }

    /**
     * 先显示缓存中的数据, 再从数据中心请求数据
     */
    private void startSyncDataWithMemoryCache(int faultToleranceTime, final ViewRequestDataCallback viewCallback) {
        ChartLog.d("ThingChartsView--startSyncDataWithMemoryCache");

        //先显示当前缓存的数据
        setChartData();

        // The fault tolerance time is passed straight to the device's data manager. Every callback
        // below checks `viewCallback` for null, so callers may omit it.
        SensorDataCenter.getInstance().getDataManager(context,deviceId)
                .requestData(faultToleranceTime, new RequestDataCallback() {

                    @Override
                    public void onError(SensorDataType sensorType, int errorCode, String errorMsg) {
                        ChartLog.d("ThingChartsView--startSyncDataWithMemoryCache  onRequestDataFail  errMsg=" + errorMsg);

                        if (viewCallback != null) {
                            viewCallback.onRequestDataFail(sensorType,errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void onDataResult(boolean isRequestDataFromCache, boolean isFaultToleranceTimePreset, Map<SensorDataType, Long> map) {
                        // Results flagged as coming from cache cause no repush, because the cached
                        // state was already pushed at the start of this method.
                        if (!isRequestDataFromCache) {
                            Long time = null;
                            // Only the timestamp for the active type is used. If the type is
                            // neither tem nor hum, or the map lacks the key, `lastRequestTime`
                            // keeps its previous value.
                            if (chartType == ChartType.tem) {
                                time = map.get(SensorDataType.TEM);
                            } else if (chartType == ChartType.hum) {
                                time = map.get(SensorDataType.HUM);
                            }

                            if (time != null) {
                                lastRequestTime = time;
                            }
                            setChartData();
                        }
                        ChartLog.d("ThingChartsView--startSyncDataWithMemoryCache  onAllRequestSuccess  isFullData=" + isFaultToleranceTimePreset + ",mChartSensorType=" + chartType);

                        if (viewCallback != null) {
                            viewCallback.onAllRequestSuccess(isFaultToleranceTimePreset);
                        }
                    }

                    @Override
                    public void onSensorDataLoaded(Map<SensorDataType, Long> map) {
                        // Same timestamp pick and push as in `onDataResult`, but unconditional.
                        ChartLog.d("ThingChartsView--startSyncDataWithMemoryCache  onCloudDataRequestSuccess");
                        Long time = null;
                        if (chartType == ChartType.tem) {
                            time = map.get(SensorDataType.TEM);
                        } else if (chartType == ChartType.hum) {
                            time = map.get(SensorDataType.HUM);
                        }

                        if (time != null) {
                            lastRequestTime = time;
                        }
                        setChartData();
                    }

                    @Override
                    public void onDayDataLoaded(Map<SensorDataType, Long> map) {
                        // Same update again, for the day-data stage of loading.
                        ChartLog.d("ThingChartsView--startSyncDataWithMemoryCache  onLocalDataReady");

                        Long time = null;
                        if (chartType == ChartType.tem) {
                            time = map.get(SensorDataType.TEM);
                        } else if (chartType == ChartType.hum) {
                            time = map.get(SensorDataType.HUM);
                        }

                        if (time != null) {
                            lastRequestTime = time;
                        }

                        setChartData();
                    }

                    @Override
                    public void onProgressUpdate(int percent) {
                        if (viewCallback != null) {
                            viewCallback.onProgressUpdate(percent);
                        }
                    }
                });
    }

    @Override
    public ChartType parseChartType(HashMap<String, Object> map) {
        // Only an Integer value is accepted. For example, {"chartType":1} gives hum, while
        // {"chartType":"1"} is ignored and the stored index (initially 0, tem) decides.
        if (map.containsKey("chartType") && map.get("chartType") != null
                && map.get("chartType") instanceof Integer) {
            chartTypeIndex = (Integer) map.get("chartType");
        }
        return chartTypeIndex == 1 ? ChartType.hum : ChartType.tem;
    }

    @Override
    public ThingTemHumSmartChart getTemHumTrendChart() {
        return temHumChart;
    }

    @Override
    public int getSensorScale(String devId, boolean tem) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            ChartLog.i("ThingChartsView--getSensorScale  deviceBean is null");
            return 2;
        }
        List<BleDeviceSchemaInfoBean> schemaBeans = JSON.parseArray(bean.getSchema(), BleDeviceSchemaInfoBean.class);
        int humScale = 2;
        int temScale = 2;
        for (BleDeviceSchemaInfoBean schema : schemaBeans) {
            if (schema.getCode().equals("temp_current")) {
                temScale = schema.getProperty().getScale();
            } else if (schema.getCode().equals("humidity_value")) {
                humScale = schema.getProperty().getScale();
            }
        }
        return tem ? temScale : humScale;
    }

    /**
     * Only stores the id; no data is requested until `startLoadData`.
     */
    public void initDataCenter(String deviceId) {
        ChartLog.d("ThingChartsView--initDataCenter  devId=" + deviceId);
        this.deviceId = deviceId;
    }


    @Override
    public void initView(Context context) {
        this.context = context;


        ChartLog.d("ThingChartsView--initView");

        // Paired with `TimeFormat.release` in `onDestroy`.
        TimeFormat.init();
        View view = View.inflate(this.context, R.layout.thing_charts_view, this);

        chartContainer = view.findViewById(R.id.chart_container);

        temHumChart = (ThingTemHumSmartChart) view.findViewById(R.id.tem_hum_chart);
        startTimeText = view.findViewById(R.id.start_time_text);
        endTimeText = view.findViewById(R.id.end_time_text);
      }

    @Override
    public void setChartData() {
        if (chartControl != null) {
            ChartLog.d("ThingChartsView--setChartData  mChartControl=" + chartControl.hashCode());
            chartControl.setDeviceId(deviceId);
            chartControl.setChartData(Collections.<ChartPoint>emptyList(), lastRequestTime);
        }
    }

    @Override
    public void onDestroy() {
        ChartLog.i("ThingChartsView--onDestroy  chartType=" + chartType);
        if (chartControl != null) {
            chartControl.destroy();
        }
        SensorDataCenter.getInstance().release(deviceId);
        TimeFormat.release();
    }

    @Override
    public void setAverageLineColor(ChartType chartType, @ColorInt int color) {
        // A color of -1 (opaque white as ARGB) is treated as "not set" and replaced by the type's
        // average-line color resource. Hum and any non-tem type get the humidity color.
        if (color == -1) {
            if (chartType == ChartType.tem) {
                color = ContextCompat.getColor(context, R.color.tem_average_line_color);
            } else {
                color = ContextCompat.getColor(context, R.color.hum_average_line_color);
            }
        }
        GradientDrawable drawable  = (GradientDrawable) getResources().getDrawable(R.drawable.hum_average_line);
        // Mutating gives this drawable its own state, so the stroke change does not alter other
        // drawables loaded from the same resource.
        drawable.mutate();
        // One dimension serves as stroke width, dash width and dash gap, so dashes and gaps are
        // equal in length.
        drawable.setStroke((int) getResources().getDimension(com.calverex.smart.base.R.dimen.line_stroke_width), color,
                (int) getResources().getDimension(com.calverex.smart.base.R.dimen.line_stroke_width),
                (int) getResources().getDimension(com.calverex.smart.base.R.dimen.line_stroke_width));
        setAverageDrawable(drawable);
    }

    @Override
    public void setChartStyle(int chartBackgroundColor,
                              int averageAndLimitLineColor,
                              int limitTextColor,
                              int averageTextColor,
                              int visibleTimeIntervalTextColor) {
        setLineChartBg(chartBackgroundColor);
        setVisibleTimeTextColor(visibleTimeIntervalTextColor);
        getTemHumTrendChart().setBaseColors(averageAndLimitLineColor, limitTextColor, averageTextColor);

    }

    @Override
    public void setCurveColors(ChartType chartType,
                               @ColorInt int curveNormalColor,
                               int curveUpperLimitColor,
                               int curveLowerLimitColor,
                               @ColorInt int averageLineColor) {
        getTemHumTrendChart().setCurveColors(chartType, curveNormalColor, curveUpperLimitColor, curveLowerLimitColor);
        setAverageLineColor(chartType, averageLineColor);
    }

    @Override
    public void setMarkerStyle(int markerBackgroundColor,
                               int markerTextColor,
                               int markerDescTextColor,
                               int markerLineColor) {
        getTemHumTrendChart().setMarkColors(markerBackgroundColor, markerTextColor, markerDescTextColor, markerLineColor);
    }

    @Override
    public void setWarnValue(float high, float low) {
        ChartLog.d("ThingChartsView--setWarnValue  warnHigh=" + high + ",warnLow=" + low + ",type=" + this.chartType);
        warnHigh = high;
        warnLow = low;
        if (this.chartType != null) {
            getTemHumTrendChart().setRange(low,high);
           }
    }

    @Override
    public void setChartControl(ChartController chartControl) {
        lastRequestTime = System.currentTimeMillis();
        this.chartControl = chartControl;
        ChartLog.d("ThingChartsView--initChartControl  mChartControl=" + chartControl.hashCode());
        chartControl.setChartListener(new ChartListener() {
            @Override
            public void onChartReset() {
                dataGroup = null;
                if (scalingListener != null) {
                    scalingListener.onScaleReset();
                }
            }

            @Override
            public void onTimeRangeChanged(long start, long end, ChartTimeInterval timeInterval) {
                setBottomTimeInfo(dataGroup,start,end,timeInterval);
            }
        });
    }

    @Override
    public void setChartScalingListener(chartScaling scalingListener) {
        this.scalingListener = scalingListener;
    }

    @Override
    public void setChartType(ChartType chartType) {
        ChartLog.d("ThingChartsView--setChartType  chartType=" + chartType.name() + ",hashCode=" + getId() + ",mDeviceId=" + deviceId);
        this.chartType = chartType;
        if (chartType == ChartType.tem) {

            getTemHumTrendChart().setChartUnit(context.getString(R.string.tem_unit_celsius));
            int temScale = getSensorScale(deviceId, true);
            ChartLog.d("ThingChartsView--setChartType  temScale=" + temScale);
            getTemHumTrendChart().setDevicePoint(temScale);
            getTemHumTrendChart().setFahrenheitUnit(fahrenheitOpen, context.getString(fahrenheitOpen ? R.string.tem_unit_fahrenheit : R.string.tem_unit_celsius));
        } else {
            getTemHumTrendChart().setChartUnit(context.getString(R.string.hum_unit));
            int humScale = getSensorScale(deviceId, false);
            ChartLog.d("ThingChartsView--setChartType  humScale=" + humScale);
            getTemHumTrendChart().setDevicePoint(humScale);
        }
        ChartLog.d("ThingChartsView--setChartType  warnL=" + warnLow + ",warnH=" + warnHigh);
        getTemHumTrendChart().setRange(warnLow,warnHigh);
        getTemHumTrendChart().setChartType(chartType);
     }

    @Override
    public void setInitChartParams(HashMap<String, Object> params) {
        ChartLog.d("ThingChartsView--setInitChartParams  info=" + params.toString());
        setChartStyle(ChartParams.getColor(params, "bg", ChartStyleDefaults.BG_COLOR),
                ChartParams.getColor(params, "limitLineColor", ChartStyleDefaults.LIMIT_LINE_COLOR),
                ChartParams.getColor(params, "limitTextColor", ChartStyleDefaults.LIMIT_TEXT_COLOR),
                ChartParams.getColor(params, "limitTextColor", ChartStyleDefaults.AVERAGE_TEXT_COLOR),
                ChartParams.getColor(params, "visibleTimeTextColor", ChartStyleDefaults.VISIBLE_TIME_TEXT_COLOR));

        int curveNormalColor = ChartParams.getCurveColor(params, "curveNormalColor", null);
        int curveUpperLimitColor = ChartParams.getCurveColor(params, "curveUpperLimitColor", ChartStyleDefaults.CURVE_UPPER_LIMIT_COLOR);
        int curveLowerLimitColor = ChartParams.getCurveColor(params, "curveLowerLimitColor", ChartStyleDefaults.CURVE_LOWER_LIMIT_COLOR);
        int averageLineColor = ChartParams.getCurveColor(params, "avgLineColor", null);
        setCurveColors(parseChartType(params), curveNormalColor, curveUpperLimitColor, curveLowerLimitColor, averageLineColor);

        setMarkerStyle(ChartParams.getMarkerColor(params, "bg", ChartStyleDefaults.MARKER_BG_COLOR),
                ChartParams.getMarkerColor(params, "markerTextColor", ChartStyleDefaults.MARKER_TEXT_COLOR),
                ChartParams.getMarkerColor(params, "markerDescTextColor", ChartStyleDefaults.MARKER_DESC_TEXT_COLOR),
                ChartParams.getMarkerColor(params, "markerLinesColor", ChartStyleDefaults.MARKER_LINES_COLOR));

    }

    @Override
    public void setIntervalType(DataGroup dataGroup) {
        ChartLog.d("ThingChartsView--setIntervalType  dataGroup=" + dataGroup);
        if (dataGroup == null) {
            return;
        }

        this.dataGroup = dataGroup;
        ChartTimeInterval timeGroup = toTimeGroup(this.dataGroup);
        if (chartControl != null) {
            chartControl.setTimeGroup(timeGroup);
        }
    }

    @Override
    public void setLineChartBg(int chartBackGround) {
        // The layout must give the container a `GradientDrawable` background, or this cast throws.
        GradientDrawable drawable =  (GradientDrawable)chartContainer.getBackground();
        drawable.setColor(chartBackGround);
    }

    @Override
    public void setNormalCurveLineColor(int normalCurveLineColor) {
        getTemHumTrendChart().setCurveNormalLineColor(normalCurveLineColor);
    }


    @Override
    public void setVisibleTimeTextColor(int visibleTimeTextColor) {
        startTimeText.setTextColor(visibleTimeTextColor);
        endTimeText.setTextColor(visibleTimeTextColor);
    }

    @Override
    public void startLoadData(final int faultToleranceTime, final ViewRequestDataCallback viewCallback) {
        ChartLog.d("ThingChartsView--startLoadData  faultTime=" + faultToleranceTime + ",mChartSensorType=" + chartType);
        startSyncDataWithMemoryCache(faultToleranceTime, viewCallback);
    }

    @Override
    public void switchTemUnit(boolean openFahrenheitTemUnit) {
        // The choice is stored even when the current chart isn't temperature; the unit label
        // changes only for a tem chart.
        fahrenheitOpen = openFahrenheitTemUnit;
        ChartLog.d("ThingChartsView--switchTemUnit  isFahOpen=" + openFahrenheitTemUnit + ",type=" + this.chartType);
        if (this.chartType != null && this.chartType == ChartType.tem) {
             getTemHumTrendChart().setFahrenheitUnit(openFahrenheitTemUnit, context.getString(openFahrenheitTemUnit ? R.string.tem_unit_fahrenheit : R.string.tem_unit_celsius));
        }
    }

    /**
     * Lets the host react when the controller reports that the chart has returned to its initial
     * state.
     */
    public interface chartScaling {
        void onScaleReset();
    }

}
