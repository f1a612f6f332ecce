/*
 * Callbacks the page implements to hear how each request ended: most come in success and failure
 * pairs, for loading readings, locking, unlocking, opening a drawing, saving it and notifying.
 * Every failure carries only strings (a message, a code, a device id or a url), never an
 * exception.
 */
package com.calverex.sensor.rangefinder.core;

import android.graphics.Bitmap;

import com.calverex.sensor.rangefinder.bean.distance.ThingRangeFinderDistanceBean;
import com.calverex.sensor.rangefinder.bean.drawView.ThingDrawDataInfoBean;

import java.util.ArrayList;

/** The drawing page as DrawPresenter reports to it. */
public interface IThingDrawView {
    void showLoading();

    void hideLoading();

    void showProcessingDialog();

    void showErrorToast(String message);

    /**
     * Each reading carries its own unit, so one list may mix units.
     */
    void queryRangeFindDataSuccess(ArrayList<ThingRangeFinderDistanceBean> bean);

    void queryRangeFindDataFailed(String devId);

    /** A new reading of the device, in metres. */
    void onDpValueUpdate(float distance);

    /** The device's length unit changed. */
    void onUnitChanged(String unit);

    void lockSuccess();

    void lockError(String errorCode, String errorMessage);

    void unLockSuccess();

    void unLockError(String errorMessage);

    void openDrawViewSuccess(ThingDrawDataInfoBean drawDataInfoBean);

    void openDrawViewFailed(String error);

    void urlToBitmap(Bitmap bitmap);

    void onDrawError(String url);

    void onDrawSaved(long resourceId, String url, String imgUrl);

    void saveDrawFailed(String type, String error);

    void onUploadImgSuccess(boolean success);

    void onDrawNotifyFailed(String error);

    void saveSuccess();
}
