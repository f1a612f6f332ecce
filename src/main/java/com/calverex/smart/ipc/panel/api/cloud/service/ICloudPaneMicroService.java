package com.calverex.smart.ipc.panel.api.cloud.service;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceResult;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

/** The cloud storage page's micro service: the page's presenter, and its model answering on the presenter's handler. */
public interface ICloudPaneMicroService {
    MicroServiceResult<ICameraCloudPresenter> getPresenter(Context context, String devId);

    /** The presenter of a product's customized cloud tab (door lock). */
    MicroServiceResult<ICameraCloudPresenter> getPresenterForCustom(Context context, String devId);

    MicroServiceResult<ICameraCloudModel> getModel(Context context, String devId, SafeHandler handler);
}
