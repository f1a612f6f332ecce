/*
 * Robolectric tests for the away-mode device list page and for the EdgeTipPopup tip bubble. The
 * first test signs in with one sensor and routes from the launcher to
 * SecurityModeDeviceListActivity. It marks the sensor's row, saves through the toolbar's right
 * icon, then reads the away-mode rules back through ThingSecuritySdk to check that the sensor is
 * selected. The second test places an anchor low in a window, shows the popup, and uses
 * arrowHeight to measure how far each edge of the bubble's background rises. Each step that posts
 * work is followed by idling the main looper, so callbacks and view updates have run before the
 * next assertion.
 */
package com.calverex.security.arm.plugin.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.setting.DeviceRuleBean;
import com.calverex.sdk.security.bean.setting.ModeSettingDeviceBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.security.arm.R;
import com.calverex.security.arm.plugin.view.ActivityToolBar;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EdgeTipPopup;
import unnamed.HomeContextUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class SecurityModeDeviceListActivityTest {

    /** Route SecurityModeDeviceListActivity (away mode) lists the home's devices; one marked and saved guards in that mode in the cloud. */
    @Test
    public void markedDeviceIsSavedAsGuard() {
        // signInWithDevice returns the sensor's bean; its name later finds the row, and its devId
        // picks the sensor's rule out of the cloud answer.
        DeviceBean sensor = TestSession.signInWithDevice("guards@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Emptying the queue of started activities means getNextStartedActivity returns the page
        // Router starts, not one the launcher started during setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Bundle extras = new Bundle();
        // The mode travels as the enum constant's name; the read-back below asks for
        // ModeType.MODE_AWAY, so both must name the same mode.
        extras.putString("mode", "MODE_AWAY");
        Router.open(launcher, "SecurityModeDeviceListActivity", extras);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityModeDeviceListActivity.class.getName(), next.getComponent().getClassName());

        // Building from the routed Intent gives the page exactly the extras Router put on it.
        SecurityModeDeviceListActivity page = Robolectric.buildActivity(SecurityModeDeviceListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.Q);
        // A RecyclerView only creates child views during layout, so this explicit measure and
        // layout at 1080 by 1920 is what makes getChildCount reflect the adapter; one child
        // matches the single signed-in sensor.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0).findViewById(R.id.P);
        assertNotNull(TestSession.findText(row, sensor.name));

        // Idling after the tap lets the row's selection settle before the save reads it.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ActivityToolBar) page.findViewById(R.id.S)).getRightImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing page shows only that the save path closed it; whether the cloud holds the
        // rule is checked separately below.
        assertTrue(page.isFinishing());

        // A one-element array lets the anonymous callback write a value the test can read, because
        // captured locals must be effectively final.
        boolean[] guards = {false};
        ThingSecuritySdk.getInstance().getDevicesInRuleByMode(home, ModeType.MODE_AWAY, new IThingSecurityResultCallback<ModeSettingDeviceBean>() {
            @Override
            public void onSuccess(ModeSettingDeviceBean result) {
                for (DeviceRuleBean rule : result.devices) {
                    // Only the rule whose devId matches the sensor sets the flag; if no rule
                    // matches, the flag stays false and the final assertion fails.
                    if (rule.devId.equals(sensor.devId)) guards[0] = rule.selected;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Throwing from inside the callback fails the test outright instead of leaving the
                // default false to be read.
                throw new AssertionError(errorCode);
            }
        });
        // Idling runs any callback posted to the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guards[0]);
    }

    /** The page's tip bubble (EdgeTipPopup), shown above an anchor with room over it, points its arrow down at the anchor. */
    @Test
    public void tipAboveItsAnchorHasItsArrowOnTheBottomEdge() {
        // visible() attaches the window, so the anchor gets a real on-screen position from which
        // the popup can judge the room above it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(host);
        View anchor = new View(host);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        // A 1200-pixel top margin puts the anchor far down the window, leaving room above it so
        // the bubble is placed over the anchor.
        params.topMargin = 1200;
        root.addView(anchor, params);
        host.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        new EdgeTipPopup.Builder(anchor, null, false).setTip("Tip").build2().show();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The cast assumes this background is a MaterialShapeDrawable; its ShapeAppearanceModel
        // carries the edge treatments that draw the arrow.
        ShapeAppearanceModel shape = ((MaterialShapeDrawable) popup.getContentView().findViewById(R.id.Y).getBackground()).getShapeAppearanceModel();
        assertTrue(arrowHeight(shape.getBottomEdge()) > 0);
        // With zero tolerance, the top edge must be perfectly flat, so the arrow sits on the
        // bottom edge only.
        assertEquals(0f, arrowHeight(shape.getTopEdge()), 0f);
    }

    /**
     * Draws the edge into a recording ShapePath: the length is 1000, the centre is 500, and
     * interpolation 1 draws the edge in full. Outward features go toward negative y, so the
     * largest -y is the arrow's height. A flat edge yields 0, and an arrow reaching y = -12 yields
     * 12. Only lineTo points are counted.
     */
    private static float arrowHeight(EdgeTreatment edge) {
        float[] height = {0};
        edge.getEdgePath(1000f, 500f, 1f, new ShapePath() {
            @Override
            public void lineTo(float x, float y) {
                height[0] = Math.max(height[0], -y);
                // Calling super keeps the path building normally while the height is recorded.
                super.lineTo(x, y);
            }
        });
        return height[0];
    }
}
