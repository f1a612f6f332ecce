package com.calverex.smart.ipc.camera.panel.ui.videoedit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.Router;

/** The video editor, opened by its route (VideoEditingActivity) with a recording on the phone. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditingActivityTest {

    private static VideoEditingActivity openOnAClip(String email) throws Exception {
        TestSession.signIn(email);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File clip = new File(screen.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        Router.open(screen, "VideoEditingActivity?videoUrl=" + clip.getAbsolutePath() + "&stockId=7");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoEditingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VideoEditingActivity.class, started).setup().get();
    }

    /**
     * The route opens the editor on the recording; its effects button swaps the tools for the effect list, and
     * an effect asks the cloud for the effect's model first: the stand-in cloud offers none, so the conversion
     * fails and says so.
     */
    @Test
    public void theRouteOpensTheEditorWhoseEffectsNeedTheCloudsModel() throws Exception {
        VideoEditingActivity page = openOnAClip("videoedit@example.com");
        assertEquals(page.getString(R.string.camera_video_edit_title),
                ((TextView) page.findViewById(R.id.camera_pbp_title)).getText().toString());

        page.findViewById(R.id.camera_video_edit_effects).performClick();
        RecyclerView effects = page.findViewById(R.id.camera_video_edit_effect_list);
        assertEquals(View.VISIBLE, effects.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.camera_video_edit_tools).getVisibility());

        effects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        effects.layout(0, 0, 1080, 240);
        effects.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.camera_pb_operation_failed), ShadowToast.getTextOfLatestToast());
    }

    /** A recording without sound: the music sheet's sound switch says so, and a tap on it only tells the user. */
    @Test
    public void aRecordingWithoutSoundKeepsItsSoundSwitchOff() throws Exception {
        VideoEditingActivity page = openOnAClip("videoeditsound@example.com");
        page.findViewById(R.id.camera_video_edit_audio).performClick();
        PopupWindow sheet = shadowOf(page.getApplication()).getLatestPopupWindow();
        TextView sound = sheet.getContentView().findViewById(R.id.camera_video_edit_origin_toggle);
        assertEquals(page.getString(R.string.camera_video_edit_origin_none), sound.getText().toString());

        sound.performClick();
        assertEquals(page.getString(R.string.camera_video_edit_origin_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.camera_video_edit_origin_none), sound.getText().toString());
    }
}
