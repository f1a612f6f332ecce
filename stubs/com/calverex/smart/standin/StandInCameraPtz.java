// Stand-in for the IoT platform SDK's pan-tilt helper of one camera (IThingIPCPTZ) on the stand-in cloud:
// the camera's data points by code, sent through the camera's dp helper; while a listener is added, each
// data point the camera reports is told to it by its code.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public final class StandInCameraPtz implements IThingIPCPTZ {

    private final String devId;
    private final IThingIPCDpHelper dpHelper;
    private final List<IThingIPCPTZListener> listeners = new ArrayList<>();
    private IThingDevice device;

    public StandInCameraPtz(String devId) {
        this.devId = devId;
        dpHelper = StandInCamera.dpHelper(devId);
    }

    private SchemaBean schema(String dpCode) {
        DeviceBean d = StandInCloud.get().deviceOrNull(devId);
        if (d == null || d.schemaMap == null) return null;
        for (SchemaBean b : d.schemaMap.values()) {
            if (b.code.equals(dpCode)) return b;
        }
        return null;
    }

    @Override
    public void addPTZListener(IThingIPCPTZListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        if (device != null) return;
        device = ThingHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                DeviceBean d = StandInCloud.get().deviceOrNull(devId);
                for (String dpId : JSON.parseObject(dpStr).keySet()) {
                    SchemaBean b = d == null || d.schemaMap == null ? null : d.schemaMap.get(dpId);
                    for (IThingIPCPTZListener l : new ArrayList<>(listeners)) l.onPTZDeviceDpUpdate(b == null ? dpId : b.code);
                }
            }

            @Override
            public void onRemoved(String id) {
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
    }

    @Override
    public void removePTZListener(IThingIPCPTZListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
            device = null;
        }
    }

    @Override
    public <T> T getCurrentValue(String dpCode, Class<T> type) {
        SchemaBean b = schema(dpCode);
        DeviceBean d = StandInCloud.get().deviceOrNull(devId);
        Object value = b == null || d == null || d.getDps() == null ? null : d.getDps().get(b.id);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        return dpHelper.querySupportByDPCode(dpCode);
    }

    @Override
    public void publishDps(String dpCode, Object value, IResultCallback callback) {
        dpHelper.publishDps(dpCode, value, callback);
    }
}
