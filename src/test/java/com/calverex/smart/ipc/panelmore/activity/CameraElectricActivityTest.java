package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraElectricActivityTest {

    /**
     * Runs the work queued on Robolectric's paused main looper; each route or click here is
     * followed by it so that posted results land before the next step reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Route camera_electric (the settings page's battery route) shows the camera's low battery alert, 20%; the
     * value picked in its sheet (10..50 by 10) and confirmed reaches the camera and the row, and the sheet closes.
     */
    @Test
    public void pickingTheLowBatteryAlertSetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camelectric@example.com", StandInDevice.Kind.CAMERA);
        // A bare Activity is enough as the router's source; its shadow records what the router
        // starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestSession.lastTapLongAgo();
        UrlRouterUtils.gotoActivityWithDevId(screen, camera.devId, "camera_electric");
        idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraElectricActivity.class.getName(), started.getComponent().getClassName());
        CameraElectricActivity page = Robolectric.buildActivity(CameraElectricActivity.class, started).setup().get();
        // A second idle after setup lets anything the page posted while opening run before its
        // title and rows are read.
        idle();
        assertEquals("Battery", page.getTitle().toString());
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        View row = CameraMotionMonitorActivityTest.row(list, "Low battery alert");
        assertNotNull(TestSession.findText(row, "20%"));

        row.performClick();
        idle();
        // Looked up by tag; if no sheet were shown this would be null and the next line would
        // throw instead of failing an assertion.
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("lowPowerTipDialog");
        NumberPicker picker = sheet.getView().findViewById(R.id.camera_electric_picker);
        // The picker holds five entries, indexes 0 to 4, for 10% to 50% in steps of 10, so index i
        // stands for 10 × (i + 1).
        assertEquals(4, picker.getMaxValue());
        // Index 1 is 20%, the camera's current value.
        assertEquals(1, picker.getValue());
        // NumberPicker.setValue does not call the change listener, so the test calls the page's
        // listener itself, as a scroll from index 1 to 2 would; index 2 gives 10 × 3 = 30.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 2);
        sheet.getView().findViewById(R.id.camera_electric_confirm).performClick();
        idle();

        assertEquals(30, StandInCloud.get().device(camera.devId).getDps().get("240"));
        // Confirming dismisses the sheet, and after idling the fragment manager no longer knows
        // the tag.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("lowPowerTipDialog"));
        // The row is found again, so the text checked is the one bound after the new value
        // arrived.
        assertNotNull(TestSession.findText(CameraMotionMonitorActivityTest.row(list, "Low battery alert"), "30%"));
    }

    /** Two taps on the row before the first sheet is closed leave one sheet: once confirmed, none stays open. */
    @Test
    public void aSecondTapOnTheRowLeavesNoSheetOpenAfterConfirm() {
        DeviceBean camera = TestSession.signInWithDevice("camelectric2@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestSession.lastTapLongAgo();
        UrlRouterUtils.gotoActivityWithDevId(screen, camera.devId, "camera_electric");
        idle();
        CameraElectricActivity page = Robolectric.buildActivity(CameraElectricActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // First tap shows the sheet.
        CameraMotionMonitorActivityTest.row(list, "Low battery alert").performClick();
        idle();
        // Second tap on the same row while the first sheet is still open; this is the case where
        // two sheets could end up under one tag.
        CameraMotionMonitorActivityTest.row(list, "Low battery alert").performClick();
        idle();

        // findFragmentByTag returns a single fragment even if two share the tag; confirming on
        // that one must still leave none behind.
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("lowPowerTipDialog");
        sheet.getView().findViewById(R.id.camera_electric_confirm).performClick();
        idle();

        // Any second sheet still attached under the tag would be found here and fail the test.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("lowPowerTipDialog"));
    }
}
