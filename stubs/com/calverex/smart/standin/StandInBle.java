// Stand-in for the IoT platform SDK's Bluetooth and mesh managers: the stand-in devices are Wi-Fi
// devices, so a Bluetooth scan finds nothing and no mesh network exists.
package com.calverex.smart.standin;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.ble.IThingLEAudioManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.blemesh.ble.IBleMeshManager;
import com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshClient;
import com.calverex.smart.sdk.bean.BlueMeshBean;

public final class StandInBle {

    private StandInBle() {
    }

    static final String NO_BLE = "BLE_NOT_AVAILABLE";

    private static void post(Runnable r) {
        StandInCloud.get().post(r);
    }

    public static final IThingBleManager BLE_MANAGER = (devId, callback) -> {
        if (callback != null) post(() -> callback.onError(NO_BLE, "the device has no Bluetooth link"));
    };

    public static final IThingBleOperator BLE_OPERATOR = new IThingBleOperator() {
        @Override
        public void createBond(String devIdOrMac, IResultCallback callback) {
            if (callback != null) post(() -> callback.onError(NO_BLE, "no Bluetooth device " + devIdOrMac));
        }

        @Override
        public void removeBond(String devIdOrMac, IResultCallback callback) {
            // Nothing is bonded, so there is nothing to remove.
            if (callback != null) post(callback::onSuccess);
        }

        // The fixed 10 is Android's BluetoothDevice.BOND_NONE, so a caller that compares the
        // result with that constant sees every address as unbonded.
        @Override
        public int getBondState(String mac) {
            // No Bluetooth device is ever bonded here.
            return 10;
        }
    };

    public static final IThingLEAudioManager LE_AUDIO = (devId, type, callback) -> {
        if (callback != null) post(() -> callback.onError(NO_BLE, "no LE Audio device " + devId));
    };

    public static final IBleMeshManager BLE_MESH = (homeId, callback) -> {
        // A mesh needs Bluetooth devices; there are none here.
        if (callback != null) post(() -> callback.onError(NO_BLE, "no Bluetooth mesh can be made"));
    };

    /**
     * Every mesh id gets null here, so a caller must check the result before using it.
     */
    public static final ISigMeshManager SIG_MESH = meshId -> null;

    public static final IThingBlueMeshClient MESH_CLIENT = new IThingBlueMeshClient() {
        @Override
        public void initMesh(String meshId, IResultCallback callback) {
            if (callback != null) StandInCloud.get().post(() -> callback.onError("MESH_NOT_FOUND", "no mesh network " + meshId));
        }

        @Override
        public void destroyMesh(String meshId) {
        }

        @Override
        public MeshClientStatusEnum getStatus() {
            return MeshClientStatusEnum.DISCONNECTED;
        }

        @Override
        public void startClient(BlueMeshBean mesh, long searchTimeMs) {
        }

        @Override
        public void stopClient() {
        }

        @Override
        public void stopSearch() {
        }
    };

    /** Pairing mesh devices: none is in range here, so each ends in "DEVICE_NOT_FOUND", then onFinish. */
    public static com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator newSigActivator(
            com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder builder) {
        return new com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator() {
            private boolean running;

            @Override
            public void startActivator() {
                running = true;
                // The errors and onFinish arrive later on the cloud's posted queue; if
                // stopActivator runs before then, the running check drops them all.
                post(() -> {
                    if (!running || builder.listener == null) return;
                    if (builder.searchDeviceBeans != null) {
                        for (com.calverex.smart.android.blemesh.bean.SearchDeviceBean b : builder.searchDeviceBeans) {
                            builder.listener.onError(b.macAdress, "DEVICE_NOT_FOUND", "the mesh device did not answer");
                        }
                    }
                    builder.listener.onFinish();
                });
            }

            @Override
            public void stopActivator() {
                running = false;
            }

            @Override
            public void append(java.util.List<com.calverex.smart.android.blemesh.bean.SearchDeviceBean> devices) {
                if (builder.searchDeviceBeans == null) builder.searchDeviceBeans = new java.util.ArrayList<>();
                builder.searchDeviceBeans.addAll(devices);
                if (running && builder.listener != null) {
                    post(() -> {
                        for (com.calverex.smart.android.blemesh.bean.SearchDeviceBean b : devices) {
                            builder.listener.onError(b.macAdress, "DEVICE_NOT_FOUND", "the mesh device did not answer");
                        }
                    });
                }
            }
        };
    }

    public static IThingBlueMeshDevice meshDevice(String meshId) {
        return new IThingBlueMeshDevice() {
            @Override
            public com.calverex.smart.sdk.bean.DeviceBean getMeshSubDevBeanByNodeId(String nodeId) {
                return null;
            }

            @Override
            public void registerMeshDevListener(com.calverex.smart.sdk.api.bluemesh.IMeshDevListener listener) {
            }

            @Override
            public void unRegisterMeshDevListener() {
            }

            @Override
            public void queryAllOnLineStatusByLocal(IResultCallback callback) {
                if (callback != null) post(() -> callback.onError("MESH_NOT_FOUND", "no mesh network " + meshId));
            }

            @Override
            public void onDestroy() {
            }
        };
    }

    public static IThingBlueMeshGroup meshGroup(long groupId) {
        return new IThingBlueMeshGroup() {
        };
    }
}
