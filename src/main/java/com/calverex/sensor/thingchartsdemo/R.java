package com.calverex.sensor.thingchartsdemo;

/** The sensor charts' resources (written: the first commit has no R for this package), pointing at the app's plainly named ones. */
public final class R {
    private R() {
    }

    public static final class layout {
        public static int thing_charts_view = com.example.smarthome.R.layout.thing_charts_view;

        private layout() {
        }
    }

    public static final class id {
        public static int chart_container = com.example.smarthome.R.id.chart_container;
        public static int tem_hum_chart = com.example.smarthome.R.id.chart_tem_hum;
        public static int start_time_text = com.example.smarthome.R.id.chart_start_time;
        public static int end_time_text = com.example.smarthome.R.id.chart_end_time;

        private id() {
        }
    }

    public static final class string {
        public static int tem_unit_celsius = com.example.smarthome.R.string.chart_tem_unit_celsius;
        public static int tem_unit_fahrenheit = com.example.smarthome.R.string.chart_tem_unit_fahrenheit;
        public static int hum_unit = com.example.smarthome.R.string.chart_hum_unit;
        public static int chart_min = com.example.smarthome.R.string.chart_chart_min;
        public static int chart_max = com.example.smarthome.R.string.chart_chart_max;
        public static int chart_average = com.example.smarthome.R.string.chart_chart_average;

        private string() {
        }
    }

    public static final class color {
        public static int tem_curve = com.example.smarthome.R.color.chart_tem_curve;
        public static int tem_average_line_color = com.example.smarthome.R.color.chart_tem_average_line_color;
        public static int mark_point = com.example.smarthome.R.color.chart_mark_point;
        public static int last_point = com.example.smarthome.R.color.chart_last_point;
        public static int hum_curve = com.example.smarthome.R.color.chart_hum_curve;
        public static int hum_average_line_color = com.example.smarthome.R.color.chart_hum_average_line_color;

        private color() {
        }
    }

    public static final class dimen {
        public static int mark_offset = com.example.smarthome.R.dimen.chart_mark_offset;
        public static int dash_width = com.example.smarthome.R.dimen.chart_dash_width;
        public static int dash_gap = com.example.smarthome.R.dimen.chart_dash_gap;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int hum_average_line = com.example.smarthome.R.drawable.chart_hum_average_line;

        private drawable() {
        }
    }

    public static final class styleable {
        public static int[] ThingTemHumSmartChart = com.example.smarthome.R.styleable.ThingTemHumSmartChart;
        public static int ThingTemHumSmartChart_baselineColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_baselineColor;
        public static int ThingTemHumSmartChart_baselineWidth = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_baselineWidth;
        public static int ThingTemHumSmartChart_curveColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_curveColor;
        public static int ThingTemHumSmartChart_curveWidth = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_curveWidth;
        public static int ThingTemHumSmartChart_highWarnColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_highWarnColor;
        public static int ThingTemHumSmartChart_lowWarnColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_lowWarnColor;
        public static int ThingTemHumSmartChart_textColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_textColor;
        public static int ThingTemHumSmartChart_textSize = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_textSize;
        public static int ThingTemHumSmartChart_unit = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_unit;
        public static int ThingTemHumSmartChart_defaultValue = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_defaultValue;
        public static int ThingTemHumSmartChart_markLineColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_markLineColor;
        public static int ThingTemHumSmartChart_markLineWidth = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_markLineWidth;
        public static int ThingTemHumSmartChart_labelSpacing = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_labelSpacing;
        public static int ThingTemHumSmartChart_avgLabelPadding = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_avgLabelPadding;
        public static int ThingTemHumSmartChart_normalColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_normalColor;
        public static int ThingTemHumSmartChart_lastPointColor = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_lastPointColor;
        public static int ThingTemHumSmartChart_markTextSize = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_markTextSize;
        public static int ThingTemHumSmartChart_timeTextSize = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_timeTextSize;
        public static int ThingTemHumSmartChart_markPadding = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_markPadding;
        public static int ThingTemHumSmartChart_averageDrawable = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_averageDrawable;
        public static int ThingTemHumSmartChart_chartType = com.example.smarthome.R.styleable.ThingTemHumSmartChart_chart_chartType;

        private styleable() {
        }
    }
}
