/*
 * Opens route camera_video_view from a plain activity with a temporary file's path in
 * "video_path", builds the page the route started, and checks that its VideoView was given exactly
 * that path.
 */
package com.calverex.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calverex.smart.ipc.videoview.activity.LocalCameraVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class UIVideoModuleAppTest {

    /** Route camera_video_view opens the local video page, which plays the file it is given. */
    @Test
    public void theRoutePlaysTheLocalVideo() throws IOException {
        // A bare activity serves as the launching context, so its shadow records the intent the
        // route starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The file is empty; only the path handed to the VideoView is checked, and no video is
        // decoded.
        File video = File.createTempFile("camera", ".mp4");
        video.deleteOnExit();
        Bundle extras = new Bundle();
        extras.putString("video_path", video.getPath());
        Router.open(screen, "camera_video_view", extras);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        LocalCameraVideoActivity page = Robolectric.buildActivity(LocalCameraVideoActivity.class, started).setup().get();

        // Assumes the VideoView is the first child of the content frame, that is, the view the
        // page set as its content; another layout would break the cast.
        VideoView videoView = (VideoView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
    }
}
