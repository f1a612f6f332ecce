package com.calverex.smart.homearmed.camera.spacesmart.listener;

import com.calverex.smart.homearmed.camera.proxy.widget.HomeCameraView;
import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean;

/** Told of the taps on a camera grid's cells (RoomCameraGridAdapter): while it is enabled, the panel, a double tap, a long press. */
public interface OnCameraItemListener {
    boolean isEnabled();

    void onEnterPanel(MultiCameraBean cameraBean);

    void onItemDoubleClick(HomeCameraView cameraView, int layoutMode, int position);

    void onItemLongClick(MultiCameraBean cameraBean);
}
