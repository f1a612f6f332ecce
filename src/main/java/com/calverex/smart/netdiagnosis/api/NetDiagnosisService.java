/*
 * Abstract BaseService contract: open a network diagnosis screen or dialog from a Context, open a
 * per-device panel check, and report whether a device id supports one.
 */
package com.calverex.smart.netdiagnosis.api;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import unnamed.BaseService;

@Keep
public abstract class NetDiagnosisService extends BaseService {
    public abstract void gotoNetDiagnosis(@NonNull Context context);

    public abstract void showNetDiagnosisDialog(@NonNull Context context);

    public abstract void gotoPanelNetDiagnosis(@NonNull Context context, String deviceId);

    public abstract boolean isSupportDeviceNetworkCheck(String deviceId);

}
