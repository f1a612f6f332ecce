package com.calverex.smart.ipc.presetpoint.contract;

import java.util.List;

/** The camera's preset point list: the names its presenter gives. */
public interface CameraPresetPointContract {

    interface ICameraPresetPointView {
        void updatePresetPoints(List<String> points);
    }
}
