package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The collision alert page (CollisionAlertFunc on the camera's ipc_collision_alert). */
@RunWith(RobolectricTestRunner.class)
public class CameraCollisionAlertActivityTest {

    /** The switch shows the camera's alert off; turning it on sets ipc_collision_alert on the camera and shows it on. */
    @Test
    public void switchingTheAlertOnSetsItOnTheCamera() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("camcollision@example.com", StandInDevice.Kind.CAMERA);
        CameraCollisionAlertActivity page = Robolectric.buildActivity(CameraCollisionAlertActivity.class,
                CameraCollisionAlertActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("Collision alert", page.getTitle().toString());
        View row = (View) TestSession.findText(list, "Alert on collision").getParent();
        assertEquals(false, ((Switch) row.findViewById(R.id.camera_setting_switch)).isChecked());

        row.performClick();
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(camera.devId).getDps().get("212")));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("212"));
        row = (View) TestSession.findText(list, "Alert on collision").getParent();
        assertTrue(((Switch) row.findViewById(R.id.camera_setting_switch)).isChecked());
    }

    /** An offline camera refuses the alert: a toast says so and the switch stays off. */
    @Test
    public void aRefusedAlertStaysOff() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("camcollision2@example.com", StandInDevice.Kind.CAMERA);
        CameraCollisionAlertActivity page = Robolectric.buildActivity(CameraCollisionAlertActivity.class,
                CameraCollisionAlertActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        StandInCloud.get().device(camera.devId).isOnline = false;
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        ((View) TestSession.findText(list, "Alert on collision").getParent()).performClick();
        TestSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        assertEquals("The camera did not take the collision alert", ShadowToast.getTextOfLatestToast());
        assertEquals(false, StandInCloud.get().device(camera.devId).getDps().get("212"));
        View row = (View) TestSession.findText(list, "Alert on collision").getParent();
        assertFalse(((Switch) row.findViewById(R.id.camera_setting_switch)).isChecked());
    }
}
