/*
 * Callbacks from a camera grid item: it asks whether dragging is allowed, and reports clicks,
 * removals and moves to a target position.
 */
package com.calverex.smart.ipc.camera.multi.listener;

import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.CameraItem;

public interface OnCameraItemListener {
    /**
     * 是否可拖动
     */
    boolean canDrag();

    /**
     * 单击item
     */
    void onCameraClick(MultiCameraBean bean);

    void onCameraRemoved(CameraItem cameraItem);

    void onCameraMoved(CameraItem cameraItem, final int toPos);
}
