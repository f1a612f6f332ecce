/*
 * Opens the video_or_pic route with a media bundle and inspects what it starts. The open helper
 * clears earlier started activities first, so each call returns only its own intent, or null when
 * nothing started. Type 1 with a url builds a VideoActivity whose root holds a VideoView, type 2
 * builds one whose root holds a TextView, and an empty url or a null type starts nothing.
 */
package com.calverex.smart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.calverex.smart.video.activity.VideoActivity;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** Route video_or_pic shows a message's media by its type; without a type or url nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoAppTest {
    private static Intent open(Application app, String type, String url) {
        Bundle media = new Bundle();
        // Both keys are always put, so a null argument is stored as a null value rather than left
        // out of the bundle.
        media.putString("message_media_type", type);
        media.putString("message_media_url", url);
        // Clearing first keeps a leftover intent from being taken as this call's result.
        shadowOf(app).clearNextStartedActivities();
        Router.open(app, "video_or_pic", media);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mediaOpensByType() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();

        Intent video = open(app, "1", "https://media.example.com/clip.mp4");
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The activity's root view is the first child of android.R.id.content, and the media view
        // is the first child of that root.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof VideoView);

        // Type 2 with this url puts a TextView, not a player, first in the page's root.
        Intent encrypted = open(app, "2", "https://media.example.com/pic.jpg@key");
        page = Robolectric.buildActivity(VideoActivity.class, encrypted).setup().get();
        content = page.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof TextView);

        // An empty url stops the route even with a valid type.
        assertNull(open(app, "1", ""));
        assertNull(open(app, null, "https://media.example.com/clip.mp4"));
    }
}
