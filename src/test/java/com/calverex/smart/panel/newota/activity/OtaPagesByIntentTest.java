package com.calverex.smart.panel.newota.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.panel.common.guide.PanelGuideImage;
import com.calverex.smart.panel.common.guide.PanelImageGuideActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The firmware pages and the panel image guide, opened by their explicit intents (nothing in the tree opens them). */
@RunWith(RobolectricTestRunner.class)
public class OtaPagesByIntentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent page(Class<? extends Activity> cls, String devId) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        return new Intent(screen, cls).putExtra("devId", devId).putExtra("meshId", "mesh-1");
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The panel's update page and its mesh and NB variants each read their device's firmware state (extra devId). */
    @Test
    public void updatePagesReadTheFirmware() {
        DeviceBean sensor = TestSession.signInWithDevice("ota-pages@example.com", StandInDevice.Kind.SENSOR);
        for (Class<? extends OTAUpdateActivity> cls : Arrays.asList(OTAUpdateActivity.class, MeshOtaUpdateActivity.class, NBDeviceOTAActivity.class)) {
            OTAUpdateActivity page = Robolectric.buildActivity(cls, page(cls, sensor.getDevId())).setup().get();
            idle();
            assertEquals(cls.getSimpleName(), "New version: 1.1.0", text(page, R.id.ota_title));
        }
    }

    /** Opened without a devId, the update page and its variants build no presenter and still close. */
    @Test
    public void updatePagesWithoutADeviceClose() {
        for (Class<? extends OTAUpdateActivity> cls : Arrays.asList(OTAUpdateActivity.class, MeshOtaUpdateActivity.class, NBDeviceOTAActivity.class)) {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            Robolectric.buildActivity(cls, new Intent(screen, cls)).setup().destroy();
        }
    }

    /** The image guide pages through the pictures it is given (looping: a copy at each end); none given, it closes. */
    @Test
    public void imageGuidePagesThePictures() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PanelImageGuideActivity.Companion.createIntent(screen, "standin_sensor", Arrays.asList(
                new PanelGuideImage("file:///a.png", null, "panelMore"), new PanelGuideImage("file:///b.png", null, null),
                new PanelGuideImage("file:///c.png", "https://example.com/c", null)), false);
        PanelImageGuideActivity guide = Robolectric.buildActivity(PanelImageGuideActivity.class, intent).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.panel_guide_pager);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.panel_guide_tabs).getVisibility());

        PanelImageGuideActivity empty = Robolectric.buildActivity(PanelImageGuideActivity.class,
                PanelImageGuideActivity.Companion.createIntent(screen, "p", Collections.<PanelGuideImage>emptyList(), false)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
