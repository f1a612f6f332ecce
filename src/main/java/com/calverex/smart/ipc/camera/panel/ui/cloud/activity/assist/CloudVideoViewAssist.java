package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;

import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

/**
 * The cloud storage page's video (ThingCameraView, id G): the view is made for the SDK's type, handed to the
 * presenter's player once made, and taps on it told to the page.
 */
public class CloudVideoViewAssist {
    private final ICameraCloudPresenter presenter;
    private final ThingCameraView videoView;
    private final String deviceId;
    private Runnable clickListener;

    public CloudVideoViewAssist(Activity activity, ICameraCloudPresenter presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.videoView = activity.findViewById(R.id.G);
    }

    public void initVideoView(int sdkType, Runnable clickListener) {
        this.clickListener = clickListener;
        videoView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                presenter.generateMonitor(view);
                videoView.setEapilViewTemple(deviceId, 4);
            }

            @Override
            public void videoViewClick() {
                if (CloudVideoViewAssist.this.clickListener != null) {
                    CloudVideoViewAssist.this.clickListener.run();
                }
            }
        });
        videoView.createVideoView(sdkType);
    }

    /** The page is in front again: the view resumes and is handed to the player anew. */
    public void onResume() {
        videoView.onResume();
        Object view = videoView.createdView();
        if (view != null) {
            presenter.generateMonitor(view);
        }
    }
}
