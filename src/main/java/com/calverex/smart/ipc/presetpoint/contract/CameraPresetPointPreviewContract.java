package com.calverex.smart.ipc.presetpoint.contract;

/** A preset point's live preview: the loading states its presenter tells. */
public interface CameraPresetPointPreviewContract {

    interface ICameraPresetPointPreviewView {
        /** state is LoadingImageView's (0 wake up, 1 loading, 3 error ...), with a text. */
        void showVideoLoading(int state, int textResId);

        void noDeviceOnline();

        void hideVideoLoading();

        void errorCameraLiveUI(int titleResId, int errorMsg);

        void errorMonitorUI(int titleResId, int errorMsg);
    }
}
