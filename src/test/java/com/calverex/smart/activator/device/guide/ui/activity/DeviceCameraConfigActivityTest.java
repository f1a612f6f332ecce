package com.calverex.smart.activator.device.guide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.sdk.os.ThingOSActivator;
import com.calverex.smart.activator.device.guide.ui.fragment.CameraQRCodeFragment;
import com.calverex.smart.activator.device.guide.ui.fragment.CameraQrCodeRefreshFragment;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Camera pairing by QR code: the phone shows the home Wi-Fi and a pairing token for the camera to scan. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraConfigActivityTest {

    private static ActivityController<DeviceCameraConfigActivity> open(String token) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceCameraConfigActivity.Companion.launchCameraConfig(host, "", "HomeNet", "pw123456", token, 0, false);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceCameraConfigActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DeviceCameraConfigActivity> page = Robolectric.buildActivity(DeviceCameraConfigActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static Fragment shown(DeviceCameraConfigActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.activator_camera_container);
    }

    /** The page's QR code holds the Wi-Fi and the token; the camera in range scans it and joins the token's home. */
    @Test
    public void qrCodePairsTheCameraIntoTheHome() {
        DeviceBean plug = TestSession.signInWithDevice("camqr@example.com", StandInDevice.Kind.PLUG);
        AtomicReference<String> token = new AtomicReference<>();
        ThingOSActivator.deviceActivator().getActivatorToken(plug.homeId, new IThingActivatorGetToken() {
            @Override
            public void onSuccess(String t) {
                token.set(t);
            }

            @Override
            public void onFailure(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        DeviceCameraConfigActivity page = open(token.get()).get();
        CameraQRCodeFragment qr = (CameraQRCodeFragment) shown(page);
        assertNotNull(qr.getQrContent());
        assertTrue(qr.getQrContent().contains(token.get()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        boolean camera = false;
        for (DeviceBean d : StandInCloud.get().devices(plug.homeId)) camera |= StandInCloud.get().kindOf(d.devId) == StandInDevice.Kind.CAMERA;
        assertTrue(camera);
    }

    /**
     * A token the cloud does not know: the camera's run fails (the page shows the error message), and on return
     * to the page the token's refresh fails, so the page offers a new code; refreshing gets a new token
     * for the current home and shows its code.
     */
    @Test
    public void unknownTokenFailsAndRefreshGivesANewCode() {
        TestSession.signInWithDevice("camqr2@example.com", StandInDevice.Kind.PLUG);
        ActivityController<DeviceCameraConfigActivity> controller = open("tk-unknown");
        DeviceCameraConfigActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView hint = page.findViewById(R.id.activator_qrcode_hint);
        assertEquals("unknown pairing token", hint.getText().toString());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof CameraQrCodeRefreshFragment);

        page.findViewById(R.id.activator_qrcode_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraQRCodeFragment qr = (CameraQRCodeFragment) shown(page);
        assertNotNull(qr.getQrContent());
        assertTrue(!qr.getQrContent().contains("tk-unknown"));
    }
}
