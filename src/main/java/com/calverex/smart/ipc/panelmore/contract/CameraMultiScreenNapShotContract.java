package com.calverex.smart.ipc.panelmore.contract;

import android.graphics.Bitmap;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.List;

/** The privacy zone areas page: the camera's picture, its areas over it, and whether areas can be drawn. */
public interface CameraMultiScreenNapShotContract {

    interface View {
        /** Shows or hides drawing and clearing areas. */
        void setAddVisible(boolean isVisible);

        /** The camera's picture; null when it has none yet. */
        void showNapShot(Bitmap bitmap);

        /** Shows the areas again (their labels and selection). */
        void notifyDataSetChanged();

        /** The areas, replaced as a whole. */
        void updateAreas(List<CameraPolygonDetectionAreaBean> items);
    }
}
