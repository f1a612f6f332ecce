/*
 * Adapts the abstract network error handler service to the shared ErrorTipManager singleton. Each
 * override passes its context, error code and, where given, a default message straight to that
 * manager and returns its result unchanged. onDestroy releases the manager after the parent's
 * teardown.
 */
package com.calverex.smart.network.error.handler;

import android.content.Context;

import com.calverex.smart.network.error.api.AbsNetworkErrorHandlerService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.ErrorTipManager;

/**
 * 网络错误处理服务实现类
 * 提供网络错误相关的处理功能
 */
@ThingService
public class NetworkErrorHandlerServiceImpl extends AbsNetworkErrorHandlerService {

    @Override
    public String getErrorMessage(Context context, String errorCode) {
        return ErrorTipManager.getInstance().getErrorMessage(context, errorCode);
    }

    @Override
    public boolean isRetryableError(Context context, String errorCode) {
        // The result is whatever showTip returns for this code, so the manager alone decides what
        // true means here.
        return ErrorTipManager.getInstance().showTip(context, errorCode);
    }

    @Override
    public boolean handleErrorCode(Context context, String errorCode, String defaultMessage) {
        return ErrorTipManager.getInstance().showTipWithMessage(context, errorCode, defaultMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ErrorTipManager.getInstance().release();
    }
}
