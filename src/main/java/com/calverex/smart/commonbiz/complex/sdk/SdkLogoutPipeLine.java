/*
 * Pipeline step that first destroys the cached device data and then cancels all pending network
 * requests, with no lookup that could be skipped.
 */
package com.calverex.smart.commonbiz.complex.sdk;

import com.calverex.smart.android.network.ThingSmartNetWork;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.DeviceCacheAccessor;

public class SdkLogoutPipeLine extends AbstractPipeLineRunnable {

    private void destroySdkServices() {
        DeviceCacheAccessor.getInstance().getCache().onDestroy();
    }

    @Override
    public void run() {
        destroySdkServices();
        ThingSmartNetWork.cancelAllNetwork();
    }
}
