package com.calverex.smart.camera.ipccamerasdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera's configuration as the camera SDK keeps it (ICameraConfigInfo's raw JSON): its video's size.
 * Its video parameters list one entry, the camera's video size, when the configuration gives it.
 */
public class CameraInfoBean {
    private int videoWidth;
    private int videoHeight;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public List<MediaParams> getIPCVideoParams() {
        List<MediaParams> list = new ArrayList<>();
        if (videoWidth > 0 && videoHeight > 0) list.add(new MediaParams(videoWidth, videoHeight));
        return list;
    }

    /** One video stream's size. */
    public static class MediaParams {
        private final int width;
        private final int height;

        public MediaParams(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
