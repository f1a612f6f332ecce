package com.calverex.smart.activator.device.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.device.discover.presenter.ThingDeviceDiscoverManager;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.homepage.ScanPopView;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThingDeviceDiscoverActivityTest {

    /**
     * The home's automatic discovery: the cloud's search (as the home's ScanBlock2 runs it) finds the unpaired devices
     * in range, the home's scan pop opens the discovery sheet with them, and Next hands them to the search result page.
     */
    @Test
    public void theScanPopOpensTheDevicesFoundAndNextHandsThemOn() throws Exception {
        TestSession.signIn("discover@example.com");
        int inRange = StandInCloud.get().devicesInRange().size();
        AtomicBoolean found = new AtomicBoolean();
        // startScan reports through a callback, so the test blocks in waitFor until the flag is
        // set and the scan results exist before the pop is shown.
        ThingDeviceDiscoverManager.getInstance().startScan(() -> found.set(true));
        TestSession.waitFor(found::get);

        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ScanPopView(home).showView();
        // The sheet is started through the application, not the host activity, so the intent is
        // read from the application's shadow.
        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertEquals(ThingDeviceDiscoverActivity.class.getName(), sheet.getComponent().getClassName());

        ThingDeviceDiscoverActivity page = Robolectric.buildActivity(ThingDeviceDiscoverActivity.class, sheet).setup().get();
        // Idling lets the sheet fill its list from the scan results before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.discover_device_list);
        assertEquals(inRange, list.getAdapter().getItemCount());
        // The title is built from the count, e.g. "3 devices found nearby" for three devices in
        // range.
        assertEquals(inRange + " devices found nearby", ((TextView) page.findViewById(R.id.discover_device_title)).getText().toString());

        page.findViewById(R.id.discover_device_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ThingActivatorScanDeviceBean> handed = (List<ThingActivatorScanDeviceBean>) result.getSerializableExtra("scan_device_list");
        assertEquals(inRange, handed.size());
        assertTrue(handed.stream().anyMatch(d -> StandInDevice.Kind.PLUG.defaultName.equals(d.getName())));
        assertTrue(page.isFinishing());
    }
}
