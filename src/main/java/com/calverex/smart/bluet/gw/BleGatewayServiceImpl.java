/*
 * Gateway service that maps starting and stopping a scan to connect and disconnect tasks sent
 * through the GatewayTaskSender singleton. It passes the gateway id, parameter map and callback on
 * unchanged.
 */
package com.calverex.smart.bluet.gw;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.singleble.gw.api.BleGatewayService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.HashMap;

import unnamed.GatewayTaskSender;

@ThingService
public class BleGatewayServiceImpl extends BleGatewayService {

    @Override
    public void startScan(String gwId, HashMap<String, Object> scanPara, IResultCallback connectCallback) {
        // Starting a scan is sent as a gateway connect task, and stopping it as a disconnect task.
        GatewayTaskSender.INSTANCE.sendGatewayConnectTask(gwId, scanPara, connectCallback);
    }

    @Override
    public void stopScan(String gwId, HashMap<String, Object> disconnectPara, IResultCallback disconnectCallback) {
        GatewayTaskSender.INSTANCE.sendGatewayDisconnectTask(gwId, disconnectPara, disconnectCallback);
    }
}
