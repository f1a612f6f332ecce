/*
 * Exposes Bluetooth classic bonding queries and actions to React Native JavaScript under the
 * module name returned by getName. Every method takes a device id and answers through the
 * JavaScript callbacks passed in. Capability support is read synchronously from the cached
 * device's business properties. Connection state, bonding and unbonding go through a BLE manager
 * or operator taken from a plugin service that is looked up lazily and kept in mBlePlugin. Those
 * BLE calls are asynchronous, so their results arrive later on the success or failure callback.
 */
package com.calverex.smart.rnplugin.trctbtmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeResultFactory;
import unnamed.DeviceCacheAccessor;

public class TRCTBTManager extends ReactContextBaseJavaModule implements ITRCTBTManagerSpec {
    /**
     * Filled from getName(), which returns a constant, so log entries carry the module name.
     */
    private String TAG = getName();
    public TRCTBTManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTBTManager";
    }

    /**
     * Looked up on the first getBleManager or getBleOperator call and reused afterwards, so both
     * helpers share one plugin instance.
     */
    IThingBlePlugin mBlePlugin;

    /**
     * Each call asks the cached plugin for its manager again, so getBTInfo's two calls cost one
     * service lookup at most.
     */
    private IThingBleManager getBleManager() {
        if (mBlePlugin == null) {
            mBlePlugin = PluginManager.service(IThingBlePlugin.class);
        }
        return mBlePlugin.getThingBleManager();
    }

    private IThingBleOperator getBleOperator() {
        if (mBlePlugin == null) {
            mBlePlugin = PluginManager.service(IThingBlePlugin.class);
        }
        return mBlePlugin.getThingBleOperator();
    }

    /**
     * Always answers through success with a map holding isSupport and never reports failure,
     * because a React Native callback can fire only once and each path invokes exactly one. A
     * failed cache lookup, a missing device or property bean, or a parse exception all yield
     * isSupport false.
     */
    @ReactMethod
    public void isBTCapabilitySupport(String devId, Callback success) {
        DeviceBean deviceBean;
        Map<String,Object> map = new HashMap<>();
        try {
          deviceBean = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(devId);
        } catch (Exception exception) {
            L.w(TAG,"homesdk getDeviceBean null" + exception.toString());
            map.put("isSupport",false);
            success.invoke(BridgeResultFactory.fromMap(map));
            return;
        }

        // Starts false so the null-bean and null-property branches fall through and still report
        // false.
        boolean isBTCapabilityFlag = false;
        if(deviceBean != null ) {
            DeviceBizPropBean bizPropBean = deviceBean.getDeviceBizPropBean();
            if (bizPropBean != null) {
                new StringBuilder().append(deviceBean.getDevId()).append(" BluetoothCapability = ")
                        .append(bizPropBean.getBluetoothCapability());
                try {
                    // capability bit 6 tells whether the device supports classic Bluetooth bonding
                    isBTCapabilityFlag = ThingBleUtil.parseBleDeviceCapability(bizPropBean.getBluetoothCapability(),
                            6);
                } catch (Exception e) {
                    L.w(TAG, "ThingBleUtil.parseBleDeviceCapability exception" + e.toString());
                    map.put("isSupport",false);
                    success.invoke(BridgeResultFactory.fromMap(map));
                    return;
                }
            } else {
                L.w(TAG, "bizPropBean is null");
            }
        } else {
            L.w(TAG, "deviceBean is null");
        }
        map.put("isSupport",isBTCapabilityFlag);
        success.invoke(BridgeResultFactory.fromMap(map));
    }

    /**
     * Resolves with deviceName, isConnected, isBond and mac read from the bond state bean. A null
     * bean delivered to onSuccess is sent to failcb instead, so success always receives a full
     * map.
     */
    @ReactMethod
    public void getBTInfo(String devId, Callback success,Callback failcb) {
        if (getBleManager() == null) {
            L.w(TAG, "getBleManager() null");
            failcb.invoke("getBleManager() null");
            return;
        }

        getBleManager().getBluetoothState(devId, new IThingResultCallback<BluetoothBondStateBean>() {
            @Override
            public void onSuccess(BluetoothBondStateBean result) {
                Map<String,Object> map = new HashMap<>();
                if (result == null) {
                    L.w(TAG, "bt status is null");
                    failcb.invoke("rn getBluetoothState bean null");
                } else {
                    map.put("deviceName",result.bluetoothName);
                    // connect state 2 means connected
                    if (result.connectState == 2) {
                        map.put("isConnected",true);
                    } else {
                        map.put("isConnected",false);
                    }
                    map.put("isBond",result.pair);
                    map.put("mac",result.mac);
                    success.invoke(BridgeResultFactory.fromMap(map));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w(TAG, "query bt status fail");
                failcb.invoke(errorMessage);
            }
        });
    }

    /**
     * Asks the BLE operator to bond with the device. Success is invoked with no arguments, and
     * failure with the operator's error message text only.
     */
    @ReactMethod
    public void createBTbond(String devId, Callback success,Callback failcb) {
        if (getBleOperator() == null) {
            failcb.invoke("getBleOperator null");
            return;
        }
        getBleOperator().createBond(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                failcb.invoke(errorMessage);
            }

            @Override
            public void onSuccess() {
                success.invoke();
            }
        });
    }

    /**
     * Counterpart of createBTbond that removes the bond, with the same null check on the operator
     * and the same callback contract.
     */
    @ReactMethod
    public void removeBTbond(String devId, Callback success,Callback failcb) {
        if (getBleOperator() == null) {
            failcb.invoke("getBleOperator null");
            return;
        }
        getBleOperator().removeBond(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                failcb.invoke(errorMessage);
            }

            @Override
            public void onSuccess() {
                success.invoke();
            }
        });
    }
}
