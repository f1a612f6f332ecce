/*
 * View contract for the multi-camera screen: callers push the camera list and the selected camera
 * into it, and read the launching Intent.
 */
package com.calverex.smart.ipc.camera.multi.contract;

import android.content.Intent;

import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;

import java.util.List;

public interface IMultiView extends IBaseView {
    void showCameraList(List<MultiCameraBean> list);
    void showSelectedCamera(List<MultiCameraBean> list, MultiCameraBean multiCameraBean);
    Intent getIntent();
}
