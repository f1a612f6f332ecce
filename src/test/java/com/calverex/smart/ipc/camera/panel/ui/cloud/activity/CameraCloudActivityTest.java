package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudViewVisibilityAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudViewVisibilityAssist.PlaySpeedAction;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

/** The cloud storage page, opened by the camera pages' cloud storage opener. */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudActivityTest {

    /**
     * The opener starts the page for the stand-in camera; its presenter asks the cloud for the camera's cloud service,
     * which the stand-in cloud does not sell, so the page says the service is not enabled.
     */
    @Test
    public void theOpenerShowsThatTheCameraHasNoCloudService() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camcloud@example.com", StandInDevice.Kind.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoCameraCloudStorageActivity(host, camera.devId, -1, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraCloudActivity.class.getName(), started.getComponent().getClassName());

        CameraCloudActivity page = Robolectric.buildActivity(CameraCloudActivity.class, started).setup().get();
        View note = page.findViewById(R.id.camera_sp_cloud_content);
        TestSession.waitFor(() -> note.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.camera_sp_cloud_not_enabled),
                ((TextView) page.findViewById(R.id.camera_sp_cloud_no_data_title)).getText().toString());
    }

    /**
     * An expired service (a state other than none or running) asks for the camera's recorded days; with none kept,
     * the page offers to renew the service.
     */
    @Test
    public void anExpiredServiceWithoutRecordingsOffersItsRenewal() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camcloudexpired@example.com", StandInDevice.Kind.CAMERA);
        Intent intent = new Intent().putExtra("extra_camera_uuid", camera.devId);
        CameraCloudActivity page = Robolectric.buildActivity(CameraCloudActivity.class, intent).setup().get();
        TextView note = page.findViewById(R.id.camera_sp_cloud_no_data_title);
        TestSession.waitFor(() -> page.getString(R.string.camera_sp_cloud_not_enabled).equals(note.getText().toString()));

        page.cloudPresenter.getHandler().sendMessage(MessageFactory.getMessage(2100, 0, 10011));
        TestSession.waitFor(() -> page.getString(R.string.camera_sp_cloud_expired).equals(note.getText().toString()));
        assertEquals(page.getString(R.string.camera_sp_cloud_renew),
                ((TextView) page.findViewById(R.id.camera_sp_cloud_action)).getText().toString());
    }

    /** The operation bar's "Delete selected" button asks to delete the selected recordings. */
    @Test
    public void theDeleteSelectedButtonAsksToDeleteTheSelection() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camclouddelete@example.com", StandInDevice.Kind.CAMERA);
        Intent intent = new Intent().putExtra("extra_camera_uuid", camera.devId);
        CameraCloudActivity page = Robolectric.buildActivity(CameraCloudActivity.class, intent).setup().get();
        List<PlaySpeedAction> actions = new ArrayList<>();
        new CloudViewVisibilityAssist(page, actions::add);

        CameraCloudVideoOpera bar = page.findViewById(R.id.camera_pbp_cloud_opera);
        bar.getChildView(R.id.camera_opera_delete_select).performClick();
        assertEquals(List.of(PlaySpeedAction.ACTION_DELETE_SELECT), actions);
    }
}
