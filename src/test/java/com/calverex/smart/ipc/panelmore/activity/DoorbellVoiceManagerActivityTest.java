/*
 * Tests the doorbell voice library. recordVoice feeds a fake microphone to the recording page,
 * records until the timer moves, and saves the voice under the name the dialog proposes. The two
 * tests then check the saved WAV file and the choice page's play and select behaviour. The page's
 * delayed work is moved along with idleFor on the main looper, while the recording timer is
 * awaited with waitFor rather than stepped. The fake audio source set in recordVoice stays
 * installed until microphoneBack clears it after each test.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DoorbellVoiceManagerActivityTest {

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that span, so
     * delayed UI work happens without real waiting.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void microphoneBack() {
        // The audio source provider is static, so without this a later test would still read the
        // constant fake samples.
        ShadowAudioRecord.clearSource();
    }

    /** Records a voice on the library page (route DoorbellVoiceManagerActivity) and saves it under the dialog's name. */
    private static DoorbellVoiceManagerActivity recordVoice(DeviceBean camera) throws InterruptedException {
        // Granted up front so the page finds the microphone permission already held when recording
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 samples and leaves the buffer untouched.
                    return 0;
                }
                Arrays.fill(data, offset, offset + size, (short) 8000);
                return size;
            }
        });
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoActivityWithDevId(screen, camera.devId, "DoorbellVoiceManagerActivity");
        shadowOf(Looper.getMainLooper()).idle();
        // The page is built from the intent the router started, so it carries the device id the
        // router put in.
        DoorbellVoiceManagerActivity page = Robolectric.buildActivity(DoorbellVoiceManagerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Voice messages", page.getTitle().toString());
        View record = page.findViewById(R.id.doorbell_voice_record_button);

        record.performClick();
        // One second of looper time runs the page's queued work before the panel is checked.
        idleFor(1000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.doorbell_voice_record_panel).getVisibility());
        TextView time = page.findViewById(R.id.doorbell_voice_record_time);
        // The timer reads 00:00:00 until recording time has passed, so it is awaited rather than
        // checked at once.
        TestSession.waitFor(() -> !"00:00:00".contentEquals(time.getText()));
        assertNotEquals("00:00:00", time.getText().toString());

        // A second click on the same button stops recording and opens the naming dialog.
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog unchanged saves the voice under its proposed name, which the tests
        // later find as Voice message.
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1000);
        assertEquals(View.GONE, page.findViewById(R.id.doorbell_voice_record_panel).getVisibility());
        return page;
    }

    /** A recorded voice joins the doorbell's library under the name given, its sound kept as a WAV file. */
    @Test
    public void aRecordedVoiceIsSavedToTheLibrary() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("doorvoice@example.com", StandInDevice.Kind.CAMERA);
        DoorbellVoiceManagerActivity page = recordVoice(camera);

        assertNotNull(TestSession.findText(page.findViewById(R.id.doorbell_voice_list), "Voice message"));
        // The file name must be all digits plus .wav, inside a folder per device id, so the voice
        // is stored under a number rather than under its display name.
        File[] saved = new File(page.getFilesDir(), "doorbell_voices/" + camera.devId).listFiles((dir, name) -> name.matches("\\d+\\.wav"));
        assertEquals(1, saved.length);
        // 44 bytes is the size of a canonical PCM WAV header, so a longer file holds at least some
        // samples.
        assertTrue(saved[0].length() > 44);
    }

    /**
     * The voice choice page lists the library's voices; a voice's icon plays it (its icon animates until the
     * voice ends) and tapping its row makes it the voice in use, which the page shows again when reopened.
     */
    @Test
    public void choosingAVoiceKeepsItAsTheOneInUse() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("doorvoiceset@example.com", StandInDevice.Kind.CAMERA);
        recordVoice(camera);
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "doorbell_voices/" + camera.devId)
                .listFiles((dir, name) -> name.matches("\\d+\\.wav"))[0];
        // The shadow player is told this file lasts 1000 ms with no preparation delay, so playback
        // ends after one second of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        DoorbellVoiceSetActivity page = Robolectric.buildActivity(DoorbellVoiceSetActivity.class,
                DoorbellVoiceSetActivity.newIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findText gives the row's label view; its parent is the row that holds both the check
        // mark and the play icon.
        View row = (View) TestSession.findText(page.findViewById(R.id.camera_multi_room_list), "Voice message").getParent();
        ImageView check = row.findViewById(R.id.camera_receiver_day_check);
        // Before any choice the row's check is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, check.getVisibility());

        ImageView icon = row.findViewById(R.id.camera_gateway_row_icon);
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        // 1500 ms is past the 1000 ms duration set above, so completion has fired and the
        // animation has stopped.
        idleFor(1500);
        assertFalse(((AnimationDrawable) icon.getDrawable()).isRunning());

        idleFor(1000);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, check.getVisibility());

        page.finish();
        // A fresh page instance for the same device still shows the check, so the choice is kept
        // outside the activity.
        DoorbellVoiceSetActivity again = Robolectric.buildActivity(DoorbellVoiceSetActivity.class,
                DoorbellVoiceSetActivity.newIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View rowAgain = (View) TestSession.findText(again.findViewById(R.id.camera_multi_room_list), "Voice message").getParent();
        assertEquals(View.VISIBLE, rowAgain.findViewById(R.id.camera_receiver_day_check).getVisibility());
    }
}
