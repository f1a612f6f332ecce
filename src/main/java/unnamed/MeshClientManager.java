/*
 * Keeps one Bluetooth mesh per process and relays its events to per-device listeners. connectMesh
 * creates the SDK mesh device and registers meshDevListener, whose callbacks turn mesh node ids
 * into device ids and forward status, data point, info and removal events to the matching entry in
 * listeners. startClient2 picks the current home's first mesh when none is set and starts the mesh
 * client after a one-second delay; checkClient either refreshes online status or falls back to
 * startClient2. releaseMesh undoes connectMesh, cancels a pending start and stops the client; the
 * listener callbacks use meshDevice, so connectMesh must run before they fire.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.bluemesh.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.api.cache.IThingCachePlugin;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeshClientManager {

    /**
     * The mesh currently bound; null means none, and onDpUpdate, notifyDeviceStatus and
     * startClient2 all branch on that.
     */
    private BlueMeshBean blueMeshBean;

    /**
     * SDK handle created in connectMesh; every node-id lookup in the listener callbacks goes
     * through it.
     */
    private IThingBlueMeshDevice meshDevice;

    /**
     * Listeners are keyed by device id, not by mesh node id, and a device with no entry simply
     * receives no events.
     */
    private Map<String, IDevListener> listeners = new HashMap<>();

    /**
     * Bound to the Looper of the thread that first calls getInstance; it carries only the delayed
     * client start, which releaseMesh clears.
     */
    private Handler handler = new Handler();


    public static MeshClientManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Reads the set of device ids the cache relation store holds for this home, then keeps only
     * those the mesh plugin resolves to a BlueMeshBean; if either plugin or the set is missing,
     * the result is an empty list rather than null.
     */
    private List<BlueMeshBean> getBlueMeshBeanList(long homeId) {
        List<BlueMeshBean> list = new ArrayList<>();
        IThingCachePlugin thingCachePlugin = PluginManager.service(IThingCachePlugin.class);
        if (thingCachePlugin != null) {
            Set<String> childCache = thingCachePlugin.getCacheManager()
                    .relation()
                    .get(22, String.valueOf(homeId), 6);
            IThingBlueMeshPlugin thingBlueMeshPlugin = PluginManager.service(IThingBlueMeshPlugin.class);
            if (thingBlueMeshPlugin != null && childCache != null) {
                for (String devId : childCache) {
                    BlueMeshBean blueMeshBean = thingBlueMeshPlugin.getMeshInstance().getBlueMeshBean(devId);
                    if (blueMeshBean != null) {
                        list.add(blueMeshBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Receives raw mesh events and maps them onto the per-device IDevListener entries; raw data
     * and network status events are ignored.
     */
    private IMeshDevListener meshDevListener = new IMeshDevListener() {
        //子设备上下线更新
        @Override
        public void onStatusChanged(List<String> onlineDevIds, List<String> offlineDevIds, String mesh) {
            if (onlineDevIds != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("onStatusChanged  onLine:").append(onlineDevIds.toString());
            }
            if (offlineDevIds != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("onStatusChanged  offline:").append(offlineDevIds.toString());
            }
            //在线
            if (onlineDevIds != null) {
                // Online and offline lists are handled alike: each node id is resolved to its
                // sub-device bean, unknown nodes are skipped, and the status reported is the
                // bean's own online flag.
                for (String nodeId : onlineDevIds) {
                    DeviceBean deviceBean = meshDevice.getMeshSubDevBeanByNodeId(nodeId);
                    if (deviceBean != null) {
                        notifyDeviceStatus(deviceBean, deviceBean.getIsOnline());
                    }
                }
            }
            //掉线
            if (offlineDevIds != null) {
                for (String nodeId : offlineDevIds) {
                    DeviceBean deviceBean = meshDevice.getMeshSubDevBeanByNodeId(nodeId);
                    if (deviceBean != null) {
                        notifyDeviceStatus(deviceBean, deviceBean.getIsOnline());
                    }
                }
            }
        }

        //dp更新
        @Override
        public void onDpUpdate(String nodeId, String dpStr, boolean isOnline) {
            // Data point updates are dropped while no mesh is bound; otherwise the node id is
            // mapped to its device id before the listener is looked up.
            if (blueMeshBean != null) {
                DeviceBean subDev = meshDevice.getMeshSubDevBeanByNodeId(nodeId);
                if (subDev != null) {
                    IDevListener listener = listeners.get(subDev.getDevId());
                    if (listener != null) {
                        listener.onDpUpdate(subDev.getDevId(), dpStr);
                    }
                }

            }
        }

        @Override
        public void onRawDataUpdate(byte[] bytes) {

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {
            StringBuilder sb = new StringBuilder();
            sb.append("onDevInfoUpdate:").append(devId);

            // Info updates already carry a device id, so the listener is found directly without a
            // node lookup.
            IDevListener listener = listeners.get(devId);
            if (listener != null) {
                listener.onDevInfoUpdate(devId);
            }


        }

        //删除
        @Override
        public void onRemoved(String devId) {
            StringBuilder sb = new StringBuilder();
            sb.append("onRemoved:").append(devId);
            IDevListener listener = listeners.get(devId);
            if (listener != null) {
                listener.onRemoved(devId);
            }
        }

    };

    /**
     * A mesh gateway's status change also refreshes every sub-device of the bound mesh, each with
     * its own online flag, because their reachability can depend on the gateway; other devices
     * notify only themselves.
     */
    private void notifyDeviceStatus(DeviceBean deviceBean, boolean isOnline) {
        //是否是网关
        if (deviceBean.isBleMeshWifi()) {
            IDevListener listener = listeners.get(deviceBean.getDevId());
            if (listener != null) {
                listener.onStatusChanged(deviceBean.getDevId(), isOnline);
            }
            if (blueMeshBean != null) {
                List<DeviceBean> deviceBeans = ThingHomeSdk.getDataInstance().getSubDeviceBean(blueMeshBean.getMeshId());
                for (DeviceBean deviceBean1 : deviceBeans) {
                    IDevListener listener1 = listeners.get(deviceBean1.getDevId());
                    if (listener1 != null) {
                        listener1.onStatusChanged(deviceBean1.getDevId(), deviceBean1.getIsOnline());
                    }
                }
            }
        } else {
            IDevListener listener = listeners.get(deviceBean.getDevId());
            if (listener != null) {
                listener.onStatusChanged(deviceBean.getDevId(), isOnline);
            }
        }
    }


    /**
     * An existing mesh is released only when a new non-null bean arrives; a null bean leaves the
     * current mesh untouched, while a bean with an empty mesh id releases the old mesh and then
     * stops, leaving none bound.
     */
    public void connectMesh(BlueMeshBean blueMeshBean) {
        if (this.blueMeshBean != null && blueMeshBean != null) {
            releaseMesh();
        }
        if (blueMeshBean == null || TextUtils.isEmpty(blueMeshBean.getMeshId())) {
            return;
        }
        this.blueMeshBean = blueMeshBean;
        meshDevice = ThingHomeSdk.newBlueMeshDeviceInstance(blueMeshBean.getMeshId());
        // Registered before initMesh so no event from the new mesh arrives before the listener is
        // in place.
        meshDevice.registerMeshDevListener(meshDevListener);
        //初始化mesh，以备后续使用
        ThingHomeSdk.getThingBlueMeshClient().initMesh(this.blueMeshBean.getMeshId(), MeshInitCallback.INSTANCE);
    }


    /**
     * Clearing blueMeshBean makes the listener callbacks and startClient2 treat the manager as
     * unbound.
     */
    public void releaseMesh() {
        if (blueMeshBean != null) {
            ThingHomeSdk.getThingBlueMeshClient().destroyMesh(blueMeshBean.getMeshId());
        }
        if (meshDevice != null) {
            meshDevice.unRegisterMeshDevListener();
            meshDevice.onDestroy();
        }
        blueMeshBean = null;
        // Drops a start still waiting in its one-second delay, so a release right after
        // startClient2 does not restart the client.
        handler.removeCallbacksAndMessages(null);
        stopClient2();
    }

    /**
     * 检查连接状态
     */
    public void checkClient() {
        // When already connected, only the local online-status query runs; any other client status
        // triggers a fresh start attempt.
        if (ThingHomeSdk.getThingBlueMeshClient().getStatus() == MeshClientStatusEnum.CONNECTED) {
            if (meshDevice != null) {
                meshDevice.queryAllOnLineStatusByLocal(new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        } else {
            startClient2();
        }
    }

    public void startClient2() {
        L.e("MeshClientManager", "startClient");
        // Stops early when the boolean resource is false or Bluetooth permission checks fail,
        // logging the reason each time.
        if (!ThingSdk.getApplication().getResources().getBoolean(R.bool.a)) {
            L.e("MeshClientManager", "mesh not support");
            return;
        }
        if (!BluetoothPermissionUtil.check()) {
            L.e("MeshClientManager", "bluetooth permission not define in SDK " + Build.VERSION.SDK_INT);
            return;
        }

        // With no mesh bound, the first mesh of the current home is bound; a home id of 0 leaves
        // the bean null and ends in the null log.
        if (blueMeshBean == null) {
            BlueMeshBean blueMeshBean = null;
            if (HomeCache.getInstance().getCurrentHomeId() != 0) {
                List<BlueMeshBean> blueMeshBeans = getBlueMeshBeanList(HomeCache.getInstance().getCurrentHomeId());
                if (blueMeshBeans.size() == 0) {
                    L.e("MeshClientManager", "blueMeshList is empty");
                    return;
                } else {
                    blueMeshBean = blueMeshBeans.get(0);
                }
            }
            if (blueMeshBean == null) {
                L.e("MeshClientManager", "blueMeshBean is null");
                return;
            }
            //临时赋值
            connectMesh(blueMeshBean);
        }
        // 确认是否存在于缓存中,如果Mesh没有字设备，也就不需要去开启一个连接了
        List<DeviceBean> deviceBeans = ThingHomeSdk.getDataInstance().getMeshDeviceList(blueMeshBean.getMeshId());
        // A mesh with no devices in the data cache is not worth a connection, so the client is not
        // started.
        if (deviceBeans == null || deviceBeans.isEmpty()) {
            return;
        }
        // Delay is 1000 ms; the Runnable reads the blueMeshBean field when it runs, not when it is
        // posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThingHomeSdk.getThingBlueMeshClient().startClient(blueMeshBean, 120000L);
            }
        }, 1000L);
    }

    public void stopClient2() {
        ThingHomeSdk.getThingBlueMeshClient().stopClient();
    }

    public void stopSearch2() {
        ThingHomeSdk.getThingBlueMeshClient().stopSearch();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and once by the JVM.
     */
    private static class SingletonHolder {
        private static MeshClientManager instance = new MeshClientManager();
    }


}
