/*
 * Drives the camera station's storage pages under Robolectric. A bare host activity asks
 * UrlRouterUtils to open the storage page for a signed-in camera. Each test then follows taps into
 * the choice or detail page, which TestSession returns as the next started page. Assertions read
 * the rendered views and the device state held by StandInCloud.
 */
package com.calverex.smart.ipc.station.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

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
public class CameraStationStorageManageActivityTest {

    /**
     * Runs every task queued on the main looper, so work that a click posts to the main thread has
     * finished before the next assertion reads state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView that has not been measured has no size and binds no rows. Measuring it
     * exactly at 1080x2000 and laying it out in that box makes it create child views, so
     * getChildCount and getChildAt can see them. Returns the same list so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * The settings page's storage row (message 1302) opens the station's storage page, which names the storage it
     * records to; the choice page lists its two storages, and the one picked becomes the station's and is marked.
     */
    @Test
    public void choosingAnotherStorageSetsItOnTheStation() {
        DeviceBean station = TestSession.signInWithDevice("camstation@example.com", StandInDevice.Kind.CAMERA);
        // This plain Activity serves only as the context the router starts the storage page from.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoCameraStationStorageActivity(screen, station.devId);
        CameraStationStorageManageActivity page = TestSession.nextPage(CameraStationStorageManageActivity.class);
        // The page must already name the station's current storage before any tap.
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Storage 1"));

        page.findViewById(R.id.camera_station_storage_select_entry).performClick();
        CameraStationDeviceStorageSelectActivity choice = TestSession.nextPage(CameraStationDeviceStorageSelectActivity.class);
        // The list is laid out first, because its rows do not exist as children until then.
        RecyclerView list = laidOut(choice.findViewById(R.id.camera_station_storage_list));
        assertEquals(2, list.getChildCount());
        CheckedTextView second = (CheckedTextView) list.getChildAt(1);
        assertEquals("Storage 2", second.getText().toString());
        second.performClick();
        // Lets the cloud write and the list refresh that the click posted run before checking.
        idle();

        // Picking the row at index 1 ("Storage 2") is expected to store the value 2 under dp "243"
        // on the device.
        assertEquals(2, StandInCloud.get().device(station.devId).getDps().get("243"));
        // The list is laid out again because the click may rebind its rows. The freshly laid-out
        // second row must then be the checked one.
        assertTrue(((CheckedTextView) laidOut(list).getChildAt(1)).isChecked());
    }

    /** The detail page of the station's storage shows its whole, video and free space in GB. */
    @Test
    public void theDetailPageShowsTheStorageSpace() {
        DeviceBean station = TestSession.signInWithDevice("camstationspace@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoCameraStationStorageActivity(screen, station.devId);
        CameraStationStorageManageActivity page = TestSession.nextPage(CameraStationStorageManageActivity.class);
        page.findViewById(R.id.camera_station_storage_detail_entry).performClick();
        CameraStationDeviceStorageDetailActivity detail = TestSession.nextPage(CameraStationDeviceStorageDetailActivity.class);

        // Both figures are formatted with two decimals: one whole GB, of which half is free.
        assertEquals("1.00 GB", ((TextView) detail.findViewById(R.id.camera_station_storage_total)).getText().toString());
        assertEquals("0.50 GB", ((TextView) detail.findViewById(R.id.camera_station_storage_free)).getText().toString());
    }
}
