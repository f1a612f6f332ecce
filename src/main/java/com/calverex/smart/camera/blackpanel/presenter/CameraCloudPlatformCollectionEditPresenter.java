/*
 * Renames and deletes a camera's collection points by publishing requests on its memory point data
 * point, and turns the camera's report on that point into a toast. When the report's error is 0,
 * it asks the page to reload the list. The request text and the list loading come from
 * CameraCloudPlatformPresenter's static helpers, so this dialog and the panel send the same
 * requests. The listener is added in the constructor and stays until onDestroy.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * The collection point edit dialog: the camera's points (as the panel lists them), renamed or
 * deleted through its memory point data point; the camera's answer is toasted and, on success,
 * the panel told to list the points again.
 */
public class CameraCloudPlatformCollectionEditPresenter extends Business {
    private final String devId;
    private final ICameraCloudPlatformCollectionEditView view;
    private final IThingIPCPTZ ptz;
    /**
     * Set by send and cleared by the report or by a failed publish; the page reads it through
     * isShowToast.
     */
    private boolean showToast;

    private final IThingIPCPTZListener listener = new IThingIPCPTZListener() {
        @Override
        public void onPTZDeviceDpUpdate(String dpCode) {
            // Reports on any other data point, such as cruise or zoom, are ignored here.
            if (!CameraCloudPlatformPresenter.DP_MEMORY_POINT.equals(dpCode)) {
                return;
            }
            String report = ptz.getCurrentValue(dpCode, String.class);
            // A missing report gives a null error, which the view gets as is and which never
            // triggers a reload.
            CameraCloudPlatformError error = report == null ? null : JSON.parseObject(report, CameraCloudPlatformError.class);
            view.showResultToast(error);
            showToast = false;
            // The list is reloaded only when the parsed report has data with error 0; a null data
            // or any other code only shows the toast.
            if (error != null && error.getData() != null && error.getData().getError() == 0) {
                view.notifyModify();
            }
        }
    };

    public CameraCloudPlatformCollectionEditPresenter(Context context, String devId, ICameraCloudPlatformCollectionEditView view) {
        this.devId = devId;
        this.view = view;
        this.ptz = ThingIPCSdk.getPTZInstance(devId);
        ptz.addPTZListener(listener);
    }

    public void getPoints() {
        CameraCloudPlatformPresenter.loadPoints(this, devId, view::notifyPointList);
    }

    /**
     * Sends one type 4 request per point, each published on its own, so two selected points bring
     * two reports and two toasts; an empty list sends nothing.
     */
    public void deletePoints(List<CollectionPointBean> points) {
        for (CollectionPointBean point : points) {
            send(CameraCloudPlatformPresenter.memoryPointRequest(4, point.getId(), null));
        }
    }

    public void modifyPoint(String name, String pointId, int position) {
        // A type 2 request carries the point's id and its new name.
        send(CameraCloudPlatformPresenter.memoryPointRequest(2, pointId, name));
    }

    private void send(String request) {
        showToast = true;
        ptz.publishDps(CameraCloudPlatformPresenter.DP_MEMORY_POINT, request, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failed publish shows a toast with no error object and lowers the flag itself.
                view.showResultToast(null);
                showToast = false;
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Only answers to this phone's own requests are toasted. */
    public boolean isShowToast() {
        return showToast;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        ptz.removePTZListener(listener);
    }
}
