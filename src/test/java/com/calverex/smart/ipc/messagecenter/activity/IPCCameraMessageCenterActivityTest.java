/*
 * Exercises the camera's message centre with messages added to StandInCloud. raise adds an alarm
 * message for the camera and attaches a picture URL to it. open starts the centre through
 * UrlRouterUtils and returns once its first load shows either the list or the empty view. The
 * tests tap rows to open the picture, audio and video pages and delete messages, both from the
 * picture page and in edit mode. After each step they check both the page and the messages
 * StandInCloud still holds. The idle helper advances the main looper's clock, so delayed posts run
 * as well as those already due.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.Router;

/** The camera's message centre (IPCCameraMessageCenterActivity): the camera's messages of the day. */
@RunWith(RobolectricTestRunner.class)
public class IPCCameraMessageCenterActivityTest {

    /**
     * idleFor advances the looper's clock by one second and runs every task due within it; plain
     * idle() would leave tasks posted with a delay still waiting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A message of the camera, raised now, with a picture. */
    private static MessageBean raise(DeviceBean camera, String title) {
        StandInCloud cloud = StandInCloud.get();
        // The message is added under the signed-in user's uid as MSG_ALARM, with the camera's home
        // and devId, so it belongs to this camera's message centre.
        MessageBean m = cloud.addMessage(cloud.requireUser().uid, StandInCloud.MSG_ALARM, title, "Motion detected",
                camera.getHomeId(), camera.getDevId());
        // attachPics is set on the returned bean before any page opens; the row test later expects
        // this same string in the started intent.
        m.attachPics = "https://pictures.example.com/" + m.id + ".jpg";
        return m;
    }

    private static IPCCameraMessageCenterActivity open(DeviceBean camera) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is passed as null; only the started intent is used after this.
        UrlRouterUtils.gotoCameraMessageCenter(screen, camera.getDevId(), null);
        IPCCameraMessageCenterActivity page = Robolectric.buildActivity(IPCCameraMessageCenterActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Waits for either view, so open returns after the first load whether or not the camera
        // has messages.
        TestSession.waitFor(() -> page.findViewById(R.id.camera_mc_list).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.camera_mc_empty).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The black panel's menu opens the camera's message centre; the camera has no messages, so it says so. */
    @Test
    public void panelMenuOpensTheMessageCentre() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("cammsg@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", camera.getDevId());
        // The route camera_panel_2, with the camera's id under extra_camera_uuid, starts the black
        // panel, which the next line builds.
        Router.open(screen, "camera_panel_2", extras);
        Activity panel = Robolectric.buildActivity(CameraPanelActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        // clickMenuItem returns true only when the panel handled the "more" item; handling it
        // shows the popup read next.
        assertTrue(shadowOf(panel).clickMenuItem(R.id.camera_bp_menu_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu entry is found by its localized text and clicked; it starts the message centre
        // from the panel.
        TestSession.findText(menu.getContentView(), panel.getString(R.string.camera_bp_menu_message)).performClick();
        idle();
        Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(IPCCameraMessageCenterActivity.class.getName(), started.getComponent().getClassName());
        IPCCameraMessageCenterActivity page = Robolectric.buildActivity(IPCCameraMessageCenterActivity.class, started).setup().get();
        TestSession.waitFor(() -> page.findViewById(R.id.camera_mc_empty).getVisibility() == View.VISIBLE);
        assertEquals("Today", ((TextView) page.findViewById(R.id.camera_mc_date)).getText().toString());
    }

    /**
     * Today's message of the camera is listed (another device's is not); its row opens its picture page, whose delete
     * (confirmed) deletes the message and hands its id back: the list drops it.
     */
    @Test
    public void aMessageRowOpensItsPictureWhichDeletesIt() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("cammsg2@example.com", StandInDevice.Kind.CAMERA);
        MessageBean m = raise(camera, "Front door");
        // A message for "another-device" in the same home is added; the assertion below shows that
        // the list keeps only this camera's messages.
        StandInCloud.get().addMessage(StandInCloud.get().requireUser().uid, StandInCloud.MSG_ALARM, "Other device", "",
                camera.getHomeId(), "another-device");
        IPCCameraMessageCenterActivity page = open(camera);
        // findText returns null when no view under the list shows that text.
        assertEquals(null, TestSession.findText(page.findViewById(R.id.camera_mc_list), "Other device"));
        TestSession.tapRow(page, "Front door");
        Intent media = shadowOf(page).getNextStartedActivity();
        // The row passes the message's picture URL under "message_media_url" to the page it
        // starts.
        assertEquals(m.attachPics, media.getStringExtra("message_media_url"));
        CameraPhotoActivity photo = Robolectric.buildActivity(CameraPhotoActivity.class, media).setup().get();
        assertEquals("Front door", ((TextView) photo.findViewById(R.id.camera_mm_title)).getText().toString());
        photo.findViewById(R.id.camera_mm_delete).performClick();
        // The delete click only asks for confirmation; the message is removed after the dialog's
        // positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSession.waitFor(photo::isFinishing);
        // One MSG_ALARM message remains: the other device's, so only the confirmed one was
        // deleted.
        assertEquals(1, StandInCloud.get().messages(StandInCloud.MSG_ALARM).size());
        // The picture page returns the deleted message's id under "id" in its result.
        assertEquals(m.id, shadowOf(photo).getResultIntent().getStringExtra("id"));
        // receiveResult hands that result back to the centre as if the picture page had returned
        // to it, which lets the centre drop the row.
        shadowOf(page).receiveResult(media, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        idle();
        assertEquals(null, TestSession.findText(page.findViewById(R.id.camera_mc_list), "Front door"));
    }

    /** A message with an audio clip opens the audio page, with its play button and controls. */
    @Test
    public void anAudioMessageOpensItsAudioPage() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("cammsg4@example.com", StandInDevice.Kind.CAMERA);
        MessageBean m = raise(camera, "Doorbell");
        // With one audio URL attached, the row opens CameraAudioActivity instead of the picture
        // page.
        m.attachAudios = java.util.Collections.singletonList("https://clips.example.com/" + m.id + ".aac@k1");
        IPCCameraMessageCenterActivity page = open(camera);
        TestSession.tapRow(page, "Doorbell");
        Intent media = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraAudioActivity.class.getName(), media.getComponent().getClassName());
        CameraAudioActivity audio = Robolectric.buildActivity(CameraAudioActivity.class, media).setup().get();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.camera_mm_play).getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.camera_mm_audio_panel).getVisibility());
        // Before any playback the audio controls show the time as "0:00 / 0:00".
        assertNotNull(TestSession.findText(audio.findViewById(R.id.camera_mm_audio_control), "0:00 / 0:00"));
    }

    /** A message with a video opens the video page, which offers to play it: the stand-in keeps no video, so it says so. */
    @Test
    public void aVideoMessageOpensItsVideoPage() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("cammsg5@example.com", StandInDevice.Kind.CAMERA);
        MessageBean m = raise(camera, "Porch");
        // With one video URL attached, the row opens CameraVideoActivity.
        m.attachVideos = java.util.Collections.singletonList("https://clips.example.com/" + m.id + ".mp4@k1");
        IPCCameraMessageCenterActivity page = open(camera);
        TestSession.tapRow(page, "Porch");
        Intent media = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraVideoActivity.class.getName(), media.getComponent().getClassName());
        CameraVideoActivity video = Robolectric.buildActivity(CameraVideoActivity.class, media).setup().get();
        View play = video.findViewById(R.id.camera_mm_video_center_play);
        assertEquals(View.VISIBLE, video.findViewById(R.id.camera_mm_video_panel).getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        idle();
        // Playing fails because StandInCloud keeps no video; the failure is shown as a toast.
        assertEquals(video.getString(R.string.camera_media_video_play_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the failure the centre play button is still visible, so the user can try again.
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    /** In the edit mode a chosen message is deleted from the cloud; with none left the page leaves the edit mode. */
    @Test
    public void chosenMessagesAreDeleted() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("cammsg3@example.com", StandInDevice.Kind.CAMERA);
        raise(camera, "Garden");
        IPCCameraMessageCenterActivity page = open(camera);
        // The select button switches the centre into edit mode, where tapping a row chooses it
        // instead of opening it.
        page.findViewById(R.id.camera_mc_select).performClick();
        TestSession.tapRow(page, "Garden");
        android.widget.Button confirm = page.findViewById(R.id.camera_mc_confirm);
        // The confirm button counts the chosen rows, so one chosen message shows "Delete (1)".
        assertEquals("Delete (1)", confirm.getText().toString());
        confirm.performClick();
        // The empty view appears once the deletion is done and no message is left.
        TestSession.waitFor(() -> page.findViewById(R.id.camera_mc_empty).getVisibility() == View.VISIBLE);
        assertTrue(StandInCloud.get().messages(StandInCloud.MSG_ALARM).isEmpty());
        // With no messages left, the page leaves edit mode: confirm is hidden and the toolbar
        // offers "Select" again.
        assertEquals(View.GONE, confirm.getVisibility());
        assertNotNull(TestSession.findText(page.findViewById(R.id.toolbar_top_view), "Select"));
    }
}
