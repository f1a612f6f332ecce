/*
 * Opens the doorbell's remote unlock page through UrlRouterUtils, with a settings page for the
 * camera as the launching context, and builds the page from the intent that was started. The page
 * loads its lock state asynchronously, and its button stays disabled until that finishes. With no
 * bound lock, it shows the unbound view and offers to bind one. Clicking the button opens the bind
 * page, whose empty view appears once its (empty) list of locks has loaded.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The doorbell's remote unlock page, opened by the settings page's remote unlock opener. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellRemoteUnlockActivityTest {

    /** No lock is bound (the cloud keeps none): the page says so, and its button opens the bind page, which has none to offer. */
    @Test
    public void withoutABoundLockTheButtonOpensTheBindPage() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camunlock@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        // The settings page is the context handed to the opener, so its shadow records the intent
        // for the unlock page.
        UrlRouterUtils.gotoDoorbellRemoteUnlockActivity(settings, camera.devId);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DoorbellRemoteUnlockActivity.class.getName(), started.getComponent().getClassName());

        DoorbellRemoteUnlockActivity page = Robolectric.buildActivity(DoorbellRemoteUnlockActivity.class, started).setup().get();
        Button action = page.findViewById(R.id.camera_doorbell_unlock_action);
        // The button becomes enabled only once the lock state has loaded; the text and visibility
        // checks below depend on that.
        TestSession.waitFor(action::isEnabled);
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_doorbell_unlock_unbound).getVisibility());
        assertEquals("Bind a door lock", action.getText().toString());

        action.performClick();
        // Runs the posted start of the bind page before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf(page).getNextStartedActivity();
        assertEquals(DoorbellRemoteUnlockBindActivity.class.getName(), bind.getComponent().getClassName());
        DoorbellRemoteUnlockBindActivity bindPage = Robolectric.buildActivity(DoorbellRemoteUnlockBindActivity.class, bind).setup().get();
        View empty = bindPage.findViewById(R.id.camera_doorbell_bind_empty);
        // The bind page loads its list asynchronously, and the empty view becomes visible only
        // after that finds no lock.
        TestSession.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
