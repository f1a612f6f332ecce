/*
 * Carries a media url and its type number from vb's intent into onCreate, which paints a black
 * full-screen frame and adds one child view chosen by type. Only the video or audio branch keeps a
 * view in a field, and onPause and onDestroy act on it only when it exists. Any change to the
 * extra keys or to the type numbers must hold on both sides, the intent builder and the reader.
 */
package com.calverex.smart.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.calverex.smart.video.bean.MediaType;
import com.example.smarthome.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a message's media full screen: a picture, or a video or sound clip with play controls.
 * Encrypted media need the camera SDK's key handling, which this page does not have: it says so.
 */
public class VideoActivity extends Activity {
    /**
     * Key shared by vb and onCreate; renaming it on one side only leaves onCreate reading a null
     * url.
     */
    static final String EXTRA_URL = "media_url";
    static final String EXTRA_TYPE = "media_type";

    /** The intent that shows [url] as media of [type]; [extras] go along. */
    public static Intent vb(String url, MediaType type, Bundle extras, Context context) {
        // Extras go in first, so any url or type keys they carry are overwritten by the values
        // below.
        Intent intent = new Intent(context, VideoActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_URL, url);
        // A null type is sent as NA's number, -1, which onCreate shows as unknown media.
        intent.putExtra(EXTRA_TYPE, (type == null ? MediaType.NA : type).getValue());
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Stays null unless the type is VIDEO or AUDIO; the lifecycle methods check for that.
     */
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing extra or an unknown number falls back to NA through parseInt, so the switch
        // never sees null.
        MediaType type = MediaType.parseInt(getIntent().getIntExtra(EXTRA_TYPE, MediaType.NA.getValue()));
        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        switch (type) {
            case PIC:
                SimpleDraweeView picture = new SimpleDraweeView(this);
                picture.setImageURI(Uri.parse(url));
                picture.setOnClickListener(v -> finish());
                root.addView(picture, full);
                break;
            case VIDEO:
            case AUDIO:
                videoView = new VideoView(this);
                videoView.setMediaController(new MediaController(this));
                videoView.setVideoURI(Uri.parse(url));
                // At the end of a clip it rewinds to the start instead of replaying, so the
                // controller can play it again.
                videoView.setOnCompletionListener(mp -> videoView.seekTo(0));
                root.addView(videoView, full);
                // VideoView defers the actual start until the player has prepared the uri.
                videoView.start();
                break;
            // Reached for NA, ENCRYPT_PIC and ENCRYPT_VIDEO: NA gets the unknown text, and both
            // encrypted types get the encrypted text.
            default:
                TextView tip = new TextView(this);
                tip.setTextColor(0xFFFFFFFF);
                tip.setGravity(Gravity.CENTER);
                tip.setText(type == MediaType.NA ? R.string.video_media_unknown : R.string.video_media_encrypted);
                tip.setOnClickListener(v -> finish());
                root.addView(tip, full);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Nothing resumes playback on return; the user restarts it from the controller.
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the media player once the page is destroyed.
            videoView.stopPlayback();
        }
    }
}
