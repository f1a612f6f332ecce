/*
 * Robolectric tests that check the temperature curve chart's layout and scrolling once it sits in
 * a real activity. Each test builds a chart for 24 hourly column titles, sets a column width, puts
 * the chart in an activity and lets the paused main looper run, because layout and the chart's own
 * work happen only after posted messages run. The first test reads the size of the inner curve
 * view; the second sets an index and reads the scroll view's horizontal offset.
 */
package com.calverex.smart.rnplugin.trctcurvechartview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The temperature curve: as wide as its columns and as high as its axis. */
@RunWith(RobolectricTestRunner.class)
public class TRCTCurveLineChartTest {

    @Test
    public void chartIsAsWideAsItsColumnsAndAsHighAsItsAxis() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TRCTCurveLineChart chart = new TRCTCurveLineChart(activity);
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = i + ":00";
        }
        // The column width is fractional, and the asserted width of 60 * 24 = 1440 means the chart
        // uses 60 per column.
        chart.setIsCentigrade(true);
        chart.setXAxisTitleArray(hours);
        chart.setXAxisWidth(60.5f);
        chart.setYAxisHeight(300);
        // Only four points are given against 24 titles, one of them empty, so the expected width
        // follows from the column titles and not from the points.
        chart.setPointArray(new String[]{"36.5", "37.1", "", "38.9"});
        activity.setContentView(chart);
        // Robolectric's main looper is paused, so without this idle the chart would still be
        // unlaid and report a width and height of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View curve = chart.findViewById(R.id.curveLineChart);
        assertEquals(60 * 24, curve.getWidth());
        assertEquals(300, curve.getHeight());
    }

    @Test
    public void indexScrollsTheChartToThatColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TRCTCurveLineChart chart = new TRCTCurveLineChart(activity);
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = i + ":00";
        }
        chart.setXAxisTitleArray(hours);
        chart.setXAxisWidth(60);
        activity.setContentView(chart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The index is set only after layout, so the scroll has a measured view to move.
        chart.setIndex(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Twelve columns of 60 each give a scroll offset of 720.
        assertEquals(60 * 12, chart.findViewById(R.id.scrollView).getScrollX());
    }
}
