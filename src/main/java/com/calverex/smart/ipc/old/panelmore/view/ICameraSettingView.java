package com.calverex.smart.ipc.old.panelmore.view;

import android.content.Intent;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The old settings page (CameraSettingActivity), as OldCameraSettingPresenter drives it. */
public interface ICameraSettingView extends IBaseListView {
    void showMotionTrackingDialog();

    void showError(int resId);

    void showPirDialog();

    void navigateForResult(Intent intent, int requestCode);
}
