package com.calverex.smart.ipc.presetpoint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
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

/** The preset point pages: the list the settings page's preset row opens, and a point's pan-tilt preview. */
@RunWith(RobolectricTestRunner.class)
public class CameraPresetPointActivityTest {

    /** The settings page's opener starts the list; the cloud keeps no preset points, so none is listed. */
    @Test
    public void theSettingsOpenerShowsTheCameraPresetPoints() {
        DeviceBean camera = TestSession.signInWithDevice("campreset@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        // The started intent is read straight after this call, without idling the looper, so the
        // test expects the opener to start the page at once.
        UrlRouterUtils.gotoCameraPresetPointActivity(settings, camera.devId);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraPresetPointActivity.class.getName(), started.getComponent().getClassName());

        CameraPresetPointActivity page = Robolectric.buildActivity(CameraPresetPointActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_preset_point_list);
        assertTrue(TestSession.findText(page.getWindow().getDecorView(), "Preset points") != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A press on the pad's right side turns the camera (ptz_control "2"); letting go stops it (ptz_stop). */
    @Test
    public void thePanTiltPadMovesTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("campreset2@example.com", StandInDevice.Kind.CAMERA);
        // The preview gets the camera through extra_camera_uuid and its title from the point
        // extra, checked below as Preset point Door.
        CameraPresetPointPreviewActivity page = Robolectric.buildActivity(CameraPresetPointPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraPresetPointPreviewActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId).putExtra("point", "Door")).setup().get();
        assertTrue(TestSession.findText(page.getWindow().getDecorView(), "Preset point Door") != null);

        View pad = page.findViewById(R.id.camera_preset_ptz);
        // The page was set up but never made visible, so the pad has no size until it is measured
        // and laid out here; 400 by 400 puts its centre at (200, 200).
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 400);
        // Drawing once on an offscreen bitmap runs the pad's drawing code at this size before any
        // touch arrives.
        pad.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // (380, 200) is 180 px right of the centre and level with it, so the press falls in the
        // right-hand part of the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 380, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The dp is compared with the string 2, so it must be stored as a String, not as a number.
        assertEquals("2", StandInCloud.get().device(camera.devId).getDps().get("119"));

        // The release comes 100 ms after the press at the same spot and is expected to set dp 116
        // to the Boolean true.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 380, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("116"));
    }
}
