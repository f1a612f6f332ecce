// Stand-in for the IoT platform SDK's device side (IThingDevice, IThingGroup): data point commands
// go to the stand-in cloud, which commands the stand-in device and reports back to the listener.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public final class StandInDevices {

    private StandInDevices() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    public static IThingDevice device(String devId) {
        return new Device(devId);
    }

    public static IThingGroup group(long groupId) {
        return new Group(groupId);
    }

    private static final class Device implements IThingDevice {
        private final String devId;
        private IDevListener listener;

        Device(String devId) {
            this.devId = devId;
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            Calls.run(callback, () -> c().publishDps(devId, dps));
        }

        @Override
        public void getDp(String dpId, IResultCallback callback) {
            Calls.run(callback, () -> c().queryDps(devId, dpId));
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            unRegisterDevListener();
            this.listener = listener;
            if (listener != null) c().addDevListener(devId, listener);
        }

        @Override
        public void unRegisterDevListener() {
            if (listener != null) c().removeDevListener(devId, listener);
            listener = null;
        }

        @Override
        public void renameDevice(String name, IResultCallback callback) {
            Calls.run(callback, () -> c().renameDevice(devId, name));
        }

        @Override
        public void removeDevice(IResultCallback callback) {
            Calls.run(callback, () -> c().removeDevice(devId));
        }

        @Override
        public void resetFactory(IResultCallback callback) {
            Calls.run(callback, () -> c().removeDevice(devId));
        }

        @Override
        public void requestWifiSignal(WifiSignalListener listener) {
            Calls.call(() -> {
                DeviceBean d = c().device(devId);
                if (!d.isOnline) throw new CloudException("DEVICE_OFFLINE", "the device is offline");
                // A stand-in device sits next to the phone: a strong signal.
                return "-45";
            }, listener::onSignalValueFind, listener::onError);
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }

    private static final class Group implements IThingGroup {
        private final long groupId;
        private IGroupListener listener;

        Group(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            Calls.run(callback, () -> c().publishGroupDps(groupId, JSON.parseObject(dps)));
        }

        @Override
        public void renameGroup(String name, IResultCallback callback) {
            Calls.run(callback, () -> c().renameGroup(groupId, name));
        }

        @Override
        public void updateDeviceList(List<String> devIds, IResultCallback callback) {
            Calls.run(callback, () -> c().updateGroupDevices(groupId, devIds));
        }

        @Override
        public void dismissGroup(IResultCallback callback) {
            Calls.run(callback, () -> c().dismissGroup(groupId));
        }

        @Override
        public void registerGroupListener(IGroupListener listener) {
            unRegisterGroupListener();
            this.listener = listener;
            if (listener != null) c().addGroupListener(groupId, listener);
        }

        @Override
        public void unRegisterGroupListener() {
            if (listener != null) c().removeGroupListener(groupId, listener);
            listener = null;
        }

        @Override
        public void onDestroy() {
            unRegisterGroupListener();
        }
    }
}
