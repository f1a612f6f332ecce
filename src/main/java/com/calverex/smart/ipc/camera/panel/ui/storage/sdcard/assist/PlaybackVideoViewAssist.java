package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist;

import android.app.Activity;
import android.view.View;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

/**
 * The storage panel's SD card tab video (ThingCameraView, id G), as the playback panel sets its own:
 * the render view made for the camera's SDK is handed to the presenter (again on each resume), turned
 * by the page's rotation; a tap goes to the page, a pinch to the zoom listener.
 */
public class PlaybackVideoViewAssist {
    private final IPlayBackPresenter presenter;
    private final String devId;
    private final ThingCameraView cameraView;

    public interface VideoViewClick {
        void onVideoClick();
    }

    public PlaybackVideoViewAssist(Activity activity, View rootView, IPlayBackPresenter presenter, String devId) {
        this.presenter = presenter;
        this.devId = devId;
        this.cameraView = rootView.findViewById(R.id.G);
    }

    public void init(int sdkProvider, final int rotation, final VideoViewClick click, OnRenderZoomListener zoomListener) {
        cameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object o) {
                presenter.generateMonitor(o);
                cameraView.setEapilViewTemple(devId, 4);
                cameraView.setRotateAngle(rotation);
            }

            @Override
            public void videoViewClick() {
                click.onVideoClick();
            }
        });
        cameraView.createVideoView(sdkProvider);
        cameraView.setZoomListener(zoomListener);
    }

    public void zoomTo(float factor) {
        cameraView.setExactScaleFactor(factor);
    }

    public void setMaxScale(float maxScaleFactor) {
        cameraView.setMaxScaleFactor(maxScaleFactor);
    }

    public void resume() {
        presenter.generateMonitor(cameraView.createdView());
        cameraView.onResume();
    }

    public void pause() {
        cameraView.onPause();
    }
}
