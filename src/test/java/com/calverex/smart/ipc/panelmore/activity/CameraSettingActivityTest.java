/*
 * Covers two ways into and out of the camera settings page. The first test opens the camera panel
 * through Router with the camera id in the extras and builds the panel from the started intent. It
 * fires the panel's toolbar menu item, builds the settings page from that intent, and waits until
 * its function rows show. The second builds the settings page directly, taps its Cloud storage row
 * and follows the page that is started asynchronously, checking what it shows when StandInCloud
 * offers no service.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.whitepanel.activity.ThingCameraPanelActivity;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.BaseActivity;
import unnamed.Router;

/** The camera's settings page, opened from the camera panel's menu. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    /** Lays the whole list out (all its rows) until a row of the text shows. */
    private static void waitForRow(RecyclerView list, String text) throws InterruptedException {
        // Each poll measures and lays the list out again, so rows added since the last poll get
        // views. The 6000 px height lets a RecyclerView, which only makes views for rows that fit,
        // lay out far more rows than a phone-sized list would, and findText then searches those
        // views.
        TestSession.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return TestSession.findText(list, text) != null;
        });
    }

    /** The panel's menu opens the settings page, which lists the stand-in camera's functions (its time watermark too). */
    @Test
    public void thePanelMenuOpensTheSettingsWithTheCameraFunctions() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsettingspage@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", camera.getDevId());
        TestSession.lastTapLongAgo();
        // Router.open is started from a plain Activity so the panel's intent lands in that
        // activity's shadow, where it is read two lines below.
        Router.open(screen, "camera_panel", extras);
        // idleFor moves the looper clock on by a second, running tasks posted with a delay as well
        // as those queued now; a plain idle would leave the delayed ones waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(screen).getNextStartedActivity();
        Activity panel = Robolectric.buildActivity(ThingCameraPanelActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((BaseActivity) panel).getToolBar().getMenu().performIdentifierAction(R.id.camera_panel_more, 0);
        Intent settings = shadowOf(panel).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), settings.getComponent().getClassName());
        CameraSettingActivity page = Robolectric.buildActivity(CameraSettingActivity.class, settings).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Flip screen is waited for first; once it shows, Time watermark is expected in the same
        // laid-out list.
        waitForRow(list, "Flip screen");
        assertNotNull(TestSession.findText(list, "Flip screen"));
        assertNotNull(TestSession.findText(list, "Time watermark"));
    }

    /**
     * The Cloud storage row asks the cloud for the camera's cloud storage page and opens it; the stand-in cloud sells
     * no service, so the page says cloud storage is not enabled.
     */
    @Test
    public void theCloudStorageRowOpensThePageWithoutAService() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsettingscloud@example.com", StandInDevice.Kind.CAMERA);
        Intent intent = new Intent().putExtra("extra_camera_uuid", camera.getDevId());
        CameraSettingActivity page = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        waitForRow(list, "Cloud storage");
        TestSession.lastTapLongAgo();
        TestSession.tapRow(page, "Cloud storage");
        // The cloud page starts only after a request returns, so the test waits on the
        // application's shadow; peek leaves the intent in place for nextPage to take.
        TestSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        CameraCloudActivity cloud = TestSession.nextPage(CameraCloudActivity.class);
        assertEquals(camera.getDevId(), cloud.getIntent().getStringExtra("extra_camera_uuid"));
        TextView note = cloud.findViewById(R.id.camera_sp_cloud_no_data_title);
        // The not-enabled text arrives after the cloud page's own work, so it too is polled for
        // instead of being read once.
        TestSession.waitFor(() -> cloud.getString(R.string.camera_sp_cloud_not_enabled).equals(note.getText().toString()));
        View offer = cloud.findViewById(R.id.camera_sp_cloud_content);
        assertEquals(View.VISIBLE, offer.getVisibility());
        // no message layer of the video (loading, "No cloud recordings") is drawn over the offer
        ViewGroup video = cloud.findViewById(R.id.camera_cloud_video_container);
        // A ViewGroup draws its children in index order, so the offer having a higher index than
        // the loading container means it is drawn over it.
        assertTrue(video.indexOfChild(offer) > video.indexOfChild(cloud.findViewById(R.id.camera_cloud_loading_container)));
    }
}
