package com.calverex.smart.ipc.videoview.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * The camera's local video page (route camera_video_view, UIVideoModuleApp): plays the video file whose path the
 * extra "video_path" gives, with the system's play controls; without such a file the page closes. The extra's
 * name is ours: no line opens the route or names what it carries.
 */
public class LocalCameraVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("video_path");
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            finish();
            return;
        }
        VideoView videoView = new VideoView(this);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        setContentView(videoView);
        videoView.setVideoPath(path);
        videoView.start();
    }
}
