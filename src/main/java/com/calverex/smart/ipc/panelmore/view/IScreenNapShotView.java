/*
 * Declares the snapshot view: it shows the bitmap and crop area, toggles loading, and finishes.
 */
package com.calverex.smart.ipc.panelmore.view;

import android.graphics.Bitmap;

public interface IScreenNapShotView {

    void showSnapshot(Bitmap bmp);

    void showLoading();

    void hideLoading();

    void showCropArea(int left, int top, int right, int bottom);

    void finish();

}
