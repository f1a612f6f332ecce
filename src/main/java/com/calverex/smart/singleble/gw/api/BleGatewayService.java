/*
 * Declares a deprecated abstract service whose subclasses start and stop a scan for the gateway
 * named by gwId and report through an IResultCallback.
 */
package com.calverex.smart.singleble.gw.api;

import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;

import unnamed.BaseService;

@Deprecated
public abstract class BleGatewayService extends BaseService {
    public abstract void startScan(String gwId, HashMap<String,Object> data, IResultCallback resultCallback);

    public abstract void stopScan(String gwId, HashMap<String,Object> data, IResultCallback resultCallback);
}
