/*
 * Declares the callbacks a presenter uses to push state into the panel's cloud storage, pan-tilt,
 * collection point and cruise section; the view only receives values and answers nothing back.
 */
package com.calverex.smart.camera.blackpanel.view;

import android.content.Intent;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.List;

import unnamed.CruiseMode;
import unnamed.CruiseTimeType;

/** The black panel's lower part (cloud storage, pan-tilt, collection points, cruise) as its presenter drives it. */
public interface ICameraCloudPlatformView {
    void btnClickable(boolean isOnline);

    void btnPurchaseClickable(boolean isEnable);

    void disMissCloudTip();

    void gotoActivity(Intent intent);

    void notifyPointList(List<CollectionPointBean> list);

    void setCameraCruise(boolean isCruise);

    /**
     * The time type and its text arrive in one call, so the view gets the text together with the
     * type it belongs to.
     */
    void setCruiseCustomTime(CruiseTimeType cruiseTimeType, String cruiseTime);

    void setCruiseMode(CruiseMode mode);

    void setFailed();

    void setMovingTrack(boolean isMove);

    void showResultToast(CameraCloudPlatformError error);

    void updateCloudMotionLayout(int cloudState);

    void updateCruiseState(String state);

    /**
     * Pairs a date with that day's TimeRangeBean entries in one call.
     */
    void updateMotionRecycleView(String date, List<TimeRangeBean> dataItem);

    void updatePrivateModeView(boolean isOn);
}
