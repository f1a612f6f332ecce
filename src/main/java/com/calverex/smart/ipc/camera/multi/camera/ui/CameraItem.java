package com.calverex.smart.ipc.camera.multi.camera.ui;

/** A cell of the multi-camera grid, as its item listener is told of it being moved or removed. */
public interface CameraItem {
}
