package com.calverex.smart.ipc.panelmore.contract;

import android.graphics.Bitmap;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.List;

/** The single detection area page: the camera's picture, its area over it, and closing once saved. */
public interface CameraOutOffBoundsSetContract {

    interface View {
        /** Null when the camera has no picture yet. */
        void showSnapshot(Bitmap bitmap);

        void showAreas(List<CameraPolygonDetectionAreaBean> items);

        void finish();
    }
}
