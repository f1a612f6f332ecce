/*
 * Lets JavaScript watch a chosen set of devices and send data points to several devices in one
 * call. JavaScript first registers device ids. The module stores them and attaches itself to the
 * device service as both device and group status listener. When the service reports a data-point,
 * online or info change for a stored id, the module reads that device from the cache and emits it
 * to JavaScript as an "onDevInfoUpdate" event. The id list and service reference are shared by all
 * bridge methods and are dropped when the host is destroyed.
 */
package com.calverex.smart.rnplugin.trctdevicemultimanager;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BridgeResultFactory;
import unnamed.DeviceCacheAccessor;
import unnamed.ServiceManager;

public class TRCTDeviceMultiManager extends ReactContextBaseJavaModule implements ITRCTDeviceMultiManagerSpec, OnDeviceStatusListener, OnGroupStatusListener, LifecycleEventListener {

    /**
     * Ids whose changes are forwarded. Every device callback checks membership here, so changes to
     * ids not in the list are ignored. Registering replaces the list, while unregistering removes
     * one occurrence per given id.
     */
    private List<String> mDevList=new ArrayList<>();
    /**
     * Fetched again by each register, unregister and publish call. onHostDestroy uses the last one
     * fetched, so if none of those calls ran, nothing is unregistered.
     */
    private AbsDeviceService mDeviceService;


    public TRCTDeviceMultiManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        // JavaScript looks the module up by this name, not by the class name.
        return "TYRCTDeviceMultiManager";
    }


    @ReactMethod
    public void registerDeviceListStatus(ReadableArray devIds, Callback successCallback) {

        if (devIds==null){
            return;
        }
        // The clear happens even for an empty array, so an empty array empties the list but
        // registers nothing and never invokes the callback.
        mDevList.clear();
        if (devIds.size()>0){
            for (int i=0;i<devIds.size();i++){
                String devId = devIds.getString(i);
                mDevList.add(devId);
            }

            mDeviceService = (AbsDeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName());
            if (mDeviceService!=null) {
                mDeviceService.registerStatusListeners(this, this);
                // The callback fires only when the service was found. Otherwise JavaScript gets no
                // reply.
                successCallback.invoke(BridgeResultFactory.createResult("THING_SUCCESS"));
            }
        }

    }

    @ReactMethod
    public void unRegisterDeviceListStatus(ReadableArray devIds,Callback callback) {
        if (devIds==null || devIds.size()==0){
            return;
        }
        mDeviceService = (AbsDeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName());

        for (int i=0;i<devIds.size();i++){
            String devId = devIds.getString(i);
            // Listeners are unregistered below whenever any id is given, even if other ids stay in
            // the list. Those remaining ids then get no events until registration runs again.
            mDevList.remove(devId);
        }
        if (mDeviceService!=null){
            mDeviceService.unregisterStatusListeners(this, this);
            callback.invoke(BridgeResultFactory.createResult("THING_SUCCESS"));
        }

    }

    @ReactMethod
    public void putDpWithList(ReadableArray dpArray,Callback successCallback,Callback failCallback) {
        int count=dpArray.size();
        ArrayList<Integer> successList=new ArrayList();
        ArrayList<Integer> errorList=new ArrayList();

        mDeviceService = (AbsDeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName());
        // Without a service, neither callback is ever invoked.
        if (mDeviceService==null){
            return;
        }
        for (int i=0;i<count;i++){

            ReadableMap readableMap=dpArray.getMap(i);
            String devId=readableMap.getString("devId");
            ReadableMap dps = readableMap.getMap("dps");

            // Each entry is published separately, with its dps map serialised to a JSON string.
            // The callbacks below count replies across all entries.
            mDeviceService.publishDeviceDps(devId, JSON.toJSONString(dps.toHashMap()), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    errorList.add(0);
                    // only the first failure is reported
                    if (errorList.size()==1){
                        failCallback.invoke(error);
                    }
                }

                @Override
                public void onSuccess() {
                    // A single failure keeps this count below count. For example, with 3 entries
                    // and one failure, failCallback fires once and the count stops at 2. An empty
                    // array never calls either callback.
                    successList.add(0);
                    // report success once, after every entry has been published
                    if (successList.size()==count){
                        successCallback.invoke();
                    }
                }
            });
        }

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // After destroy, no stored id remains, so device callbacks emit nothing even if the
        // service still calls them.
        mDevList.clear();
        if (mDeviceService!=null){
            mDeviceService.unregisterStatusListeners(this, this);
        }

    }

    /**
     * Overloads the listener method of the same name. This one takes the built map and pushes it
     * to JavaScript through the device event emitter.
     */
    public void onDevInfoUpdate(ReadableMap params) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onDevInfoUpdate", params);
        }

    }

    @Override
    public void onDpUpdate(String devId, String dps) {
        // The dps string is not used. The full device state is reloaded from the cache instead.
        if (mDevList.contains(devId)){
            updateDevInfo(devId);
        }

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        if (mDevList.contains(devId)){
            updateDevInfo(devId);
        }

    }

    @Override
    public void onDevInfoUpdate(String devId) {
        if (mDevList.contains(devId)){
            updateDevInfo(devId);
        }
    }

    /**
     * Group changes are received but not forwarded.
     */
    @Override
    public void onDpUpdate(long groupId, String dps) {

    }

    @Override
    public void onGroupInfoUpdate(long groupId) {

    }

    private void updateDevInfo(String devId){
        WritableMap writableMap=Arguments.createMap();
        DeviceBean deviceBean= DeviceCacheAccessor.getInstance().getDeviceDataManager().getDeviceBean(devId);
        // If the cache has no bean for the id, an empty map is still emitted.
        if (deviceBean!=null){
            writableMap.putString("devId",deviceBean.getDevId());
            writableMap.putString("name",deviceBean.getName());
            writableMap.putString("iconUrl",deviceBean.getIconUrl());
            writableMap.putMap("dps", BridgeResultFactory.toWritableMap(deviceBean.getDps()));
            writableMap.putArray("schema", BridgeResultFactory.toWritableArray(deviceBean.getSchemaMap()));
            writableMap.putBoolean("isOnline",deviceBean.getIsOnline());
            writableMap.putDouble("activeTime",deviceBean.getTime());
        }

        onDevInfoUpdate(writableMap);
    }

}
