/*
 * Drives the range-finder drawing page under Robolectric, opening it through the router as the app
 * does and acting on it with real touch events and clicks. StandInRangeFinder supplies the
 * device's readings and holds the saved drawings and locks that the page reads and writes. idle
 * advances the main looper so posted and delayed work, such as dialogs, runs before each check.
 * The helpers have to be called in order: open builds the page, drawLine needs a laid-out canvas,
 * and confirm clicks whatever alert dialog was shown last.
 */
package com.calverex.sensor.rangefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sensor.rangefinder.ui.activity.ThingDrawViewActivity;
import com.calverex.sensor.rangefinder.view.draw.ThingCanvasView;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInRangeFinder;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.DrawItem;
import unnamed.TextDrawItem;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class ThingDrawViewActivityTest {

    private static void idle() {
        // idleFor runs every main-looper task due within the next second, including delayed posts,
        // and not only the ones ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Route range-finder-canvas for the device (a new drawing, or [resourceId]'s), the page built. */
    private static ThingDrawViewActivity open(DeviceBean device, String resourceId) {
        // A bare Activity acts as the launching screen so that its shadow records the intent the
        // router starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("devId", device.getDevId());
        extras.putString("unit", "cm");
        extras.putString("theme", "#00AA00");
        if (resourceId != null) extras.putString("resourceId", resourceId);
        TestSession.lastTapLongAgo();
        Router.open(screen, "range-finder-canvas", extras);
        idle();
        // The router only starts an intent. The test checks where that intent points, then builds
        // the page from the same intent, so the devId, unit, theme and resourceId extras reach the
        // page unchanged.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ThingDrawViewActivity.class.getName(), started.getComponent().getClassName());
        ThingDrawViewActivity page = Robolectric.buildActivity(ThingDrawViewActivity.class, started).setup().get();
        idle();
        return page;
    }

    private static void touch(ThingCanvasView canvas, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is built with metaState 0, sent through dispatchTouchEvent so it follows the
        // view's normal touch path, then recycled back to the pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        canvas.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Presses at (20, 40), moves through (80, 40), and lifts at (120, 40): a 100 px horizontal
     * stroke. This needs a canvas with a real size, which the first test checks.
     */
    private static void drawLine(ThingCanvasView canvas) {
        touch(canvas, MotionEvent.ACTION_DOWN, 20, 40);
        touch(canvas, MotionEvent.ACTION_MOVE, 80, 40);
        touch(canvas, MotionEvent.ACTION_MOVE, 120, 40);
        touch(canvas, MotionEvent.ACTION_UP, 120, 40);
    }

    private static String reading(RecyclerView list, int i) {
        // Measuring and laying the list out at 2000×200 makes its children exist, so getChildAt(i)
        // returns the i-th row shown, which is assumed to be a TextView.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    private static void confirm() {
        // Idling first lets the dialog appear; idling after the click lets the positive button's
        // work run before the caller checks anything.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A new drawing: the device's readings in the page's unit, newest first; a line drawn and given
     * the newest reading; leaving asks to save, and the cloud then holds the line with its length
     * and its picture. Opened again, the drawing comes back with its line; while another phone
     * edits it, the page says so.
     */
    @Test
    public void drawMeasureSaveAndReopen() {
        DeviceBean device = TestSession.signInWithDevice("range@example.com", StandInDevice.Kind.SENSOR);
        // The two readings use different units, yet the list shows both in the page's "cm": 1.25 m
        // becomes 125 cm, and the newer 30 cm reading comes first.
        StandInRangeFinder.addReading(device.getDevId(), 1.25, "m");
        StandInRangeFinder.addReading(device.getDevId(), 30, "cm");
        ThingDrawViewActivity page = open(device, null);
        RecyclerView readings = page.findViewById(R.id.rv_distance);
        assertEquals("30 cm", reading(readings, 0));
        assertEquals("125 cm", reading(readings, 1));

        ThingCanvasView canvas = page.findViewById(R.id.canvas_view);
        assertTrue(canvas.getWidth() > 0);
        drawLine(canvas);
        // Finishing a stroke leaves the new line selected; clicking a reading row then gives that
        // reading to the selected item.
        assertNotNull(canvas.getCurrentSelectItem());
        readings.getChildAt(0).performClick();
        assertEquals("30 cm", ((DrawItem) canvas.getCurrentSelectItem()).valueText("cm"));

        page.onBackPressed();
        confirm();
        assertTrue(page.isFinishing());
        JSONObject saved = StandInRangeFinder.drawing(1);
        JSONObject line = JSON.parseArray(saved.getString("lines")).getJSONObject(0);
        assertEquals("line", line.getString("type"));
        assertEquals(30F, line.getFloatValue("value"), 0.001F);

        ThingDrawViewActivity again = open(device, "1");
        ThingCanvasView reopened = again.findViewById(R.id.canvas_view);
        assertEquals(1, reopened.getItems().size());
        // The stored 30 cm comes back and is shown in metres as "0.3 m".
        assertEquals("0.3 m", reopened.getItems().get(0).valueText("m"));
        // Nothing changed since opening, so back finishes the page without a confirm step.
        again.onBackPressed();
        idle();
        assertTrue(again.isFinishing());

        // With the drawing locked by another phone, opening it shows the lock message in an alert
        // instead of letting the user edit.
        StandInRangeFinder.lockElsewhere(1, "another phone");
        open(device, "1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This drawing is being edited on another phone",
                shadowOf(dialog).getMessage().toString());
    }

    /**
     * A device already holding as many drawings as the cloud keeps: saving one more shows the
     * cloud's reason (the one save error the page shows as given) and the page stays open.
     */
    @Test
    public void savingPastTheDrawingLimitShowsTheCloudsReason() {
        DeviceBean device = TestSession.signInWithDevice("range2@example.com", StandInDevice.Kind.SENSOR);
        for (int i = 0; i < StandInRangeFinder.MAX_DRAWS; i++) {
            ApiParams p = new ApiParams("thing.m.rangefinder.draw.save", "1.0");
            p.putPostData("devId", device.getDevId());
            p.putPostData("lines", "[]");
            CloudApi.call(p);
        }
        ThingDrawViewActivity page = open(device, null);
        drawLine(page.findViewById(R.id.canvas_view));
        page.onBackPressed();
        confirm();
        // The save is refused, so the page stays open and the alert shows the cloud's message word
        // for word.
        assertFalse(page.isFinishing());
        assertEquals("A device keeps at most 10 drawings; delete one first",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A text typed in the add-text dialog and confirmed goes on the drawing, and the dialog closes. */
    @Test
    public void confirmedTextGoesOnTheDrawing() {
        DeviceBean device = TestSession.signInWithDevice("range3@example.com", StandInDevice.Kind.SENSOR);
        ThingDrawViewActivity page = open(device, null);
        // The add-text button opens an alert whose contentInput field takes the text; confirm then
        // clicks the positive button.
        page.findViewById(R.id.iv_add_text).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(com.calverex.smart.uispecs.R.id.contentInput)).setText("Door");
        confirm();
        assertFalse(dialog.isShowing());
        ThingCanvasView canvas = page.findViewById(R.id.canvas_view);
        // The confirmed text becomes the first item on the canvas, as a TextDrawItem.
        assertEquals("Door", ((TextDrawItem) canvas.getItems().get(0)).getText());
    }
}
