package com.calverex.smart.timer.sdk.data;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DeviceCacheAccessor;

/**
 * The timers in the cloud (APIs thing.m.timer.list and thing.m.timer.status.update), and the
 * device data the SDK caches. No Bluetooth device is at hand, so none is connected.
 */
public class ThingTimerService extends AbsTimerService {
    private final Business business = new Business();

    @Override
    public DeviceBean getDeviceBean(String devId) {
        return DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId);
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return DeviceCacheAccessor.getInstance().getDeviceManager().getGroupBean(groupId);
    }

    @Override
    public Map<String, SchemaBean> getSchema(String id) {
        DeviceBean device = getDeviceBean(id);
        if (device == null) {
            try {
                List<DeviceBean> members = DeviceCacheAccessor.getInstance().getDeviceManager().getGroupDeviceList(Long.parseLong(id));
                device = members == null || members.isEmpty() ? null : members.get(0);
            } catch (NumberFormatException e) {
                device = null;
            }
        }
        return device == null ? null : device.getSchemaMap();
    }

    @Override
    public IThingDevice getIDevicePlugin(String devId) {
        return DeviceCacheAccessor.getInstance().getDeviceManager().getThingDevice(devId);
    }

    @Override
    public void connectBleDevice(List<BleConnectBuilder> builders) {
    }

    @Override
    public void getTimerList(String taskName, String id, TimerDeviceTypeEnum type,
                             IThingSmartResultCallback<List<AlarmTimerBean>> callback) {
        ApiParams params = new ApiParams("thing.m.timer.list", "1.0");
        params.putPostData("devId", id);
        params.putPostData("type", type == null ? TimerDeviceTypeEnum.DEVICE.name() : type.name());
        if (taskName != null && !taskName.isEmpty()) params.putPostData("taskName", taskName);
        business.asyncArrayList(params, AlarmTimerBean.class, new Business.ResultListener<ArrayList<AlarmTimerBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<AlarmTimerBean> result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<AlarmTimerBean> result, String apiName) {
                callback.onSuccess(result == null ? new ArrayList<>() : result);
            }
        });
    }

    @Override
    public void updateTimerStatus(String id, TimerDeviceTypeEnum type, List<String> timerIds,
                                  TimerUpdateEnum status, IThingSmartResultCallback<Boolean> callback) {
        ApiParams params = new ApiParams("thing.m.timer.status.update", "1.0");
        params.putPostData("devId", id);
        params.putPostData("timerIds", JSON.toJSONString(timerIds));
        params.putPostData("status", status.name());
        business.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                callback.onSuccess(Boolean.TRUE.equals(result));
            }
        });
    }
}
