/*
 * Drives cloud video playback through the ThingCameraView found in the given root view. startVideo
 * installs the view callback and creates the video view; when creation is reported, the presenter
 * receives the view and the display template and mode are set. Each tap toggles auto rotation and
 * notifies the caller's listener. pauseVideo and resumeVideo pause and resume the view and hide or
 * show the Monitor, handing the created view to the presenter again on each resume.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.view.View;

import com.calverex.smart.camera.ipccamerasdk.monitor.Monitor;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

/**
 * 播放视频辅助类
 */
public class CloudVideoViewAssist {
    private Activity activity;
    private ICameraCloudPresenter presenter;
    private ThingCameraView videoView;
    private String deviceId;
    private final View rootView;
    private boolean autoRotation = true;
    private VideoViewClick clickListener;

    public interface VideoViewClick {
        void onVideoClick();
    }

    public CloudVideoViewAssist(Activity activity, View contentView, ICameraCloudPresenter presenter, String deviceId) {
        this.activity = activity;
        this.rootView = contentView;
        this.presenter = presenter;
        this.deviceId = deviceId;
        bindVideoView();
    }

    private void bindVideoView() {
        videoView = findView(R.id.G);
    }

    private <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Listener and callback are installed before createVideoView so the creation callback is not
     * missed.
     */
    public void startVideo(int width, VideoViewClick clickListener) {
        this.clickListener = clickListener;
        videoView.setViewCallback(viewCallback);
        videoView.createVideoView(width);
    }

    /**
     * Set only by resumeVideo when the created view is a Monitor; until then pauseVideo skips the
     * monitor steps.
     */
    Monitor monitor;
    public AbsVideoViewCallback viewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object view) {
            presenter.generateMonitor(view);
            //设置显示模板
            videoView.setEapilViewTemple(deviceId, 4);
            //设置显示模式
            videoView.setEapilViewMode(0);
            videoView.setEapilRenderType(0);
        }

        @Override
        public void videoViewClick() {
            // Applies the current value and then flips it: the first tap passes true, the second
            // false, and so on.
            videoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            if (clickListener != null) {
                clickListener.onVideoClick();
            }
        }
    };

    public void pauseVideo() {
        if (null != videoView) {
            videoView.onPause();
            if (monitor != null) {
                monitor.setZOrderMediaOverlay(false);
                monitor.setVisibility(View.GONE);
            }
        }
    }

    public void resumeVideo() {
        if (null != videoView) {
            Object viewObj = videoView.createdView();
            // The presenter gets the current created view on every resume, whether or not it is a
            // Monitor.
            presenter.generateMonitor(viewObj);
            if (viewObj instanceof Monitor) {
                monitor = (Monitor) viewObj;
                // Overlay ordering is turned on here and off in pauseVideo, together with the
                // monitor's visibility.
                monitor.setZOrderMediaOverlay(true);
                monitor.setVisibility(View.VISIBLE);
            }
            videoView.onResume();
        }
    }
}
