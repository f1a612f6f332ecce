// Stand-in for the IoT platform SDK's plugins (user, home, device, group, BLE and mesh, MQTT,
// personal centre, hardware, geofence, scenes): each hands out the stand-in managers that work on the
// stand-in cloud. There is no Bluetooth, mesh or Matter stack here: those managers find nothing.
package com.calverex.smart.standin;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.ble.IThingLEAudioManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.blemesh.ble.IBleMeshManager;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingGeoFenceOperatePlugin;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.interior.api.IThingMqttPlugin;
import com.calverex.smart.interior.api.IThingPersonalCenterPlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.interior.ble.IThingBeaconManager;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;
import com.calverex.smart.interior.device.IThingDeviceDataCacheManager;
import com.calverex.smart.interior.geofence.IThingGeoFenceOperate;
import com.calverex.smart.interior.group.IThingGroupCacheManager;
import com.calverex.smart.interior.hardware.IThingHardware;
import com.calverex.smart.interior.home.IThingHomeCacheManager;
import com.calverex.smart.interior.mesh.IThingBlueMeshCacheManager;
import com.calverex.smart.interior.mqtt.IThingMqttServer;
import com.calverex.smart.interior.personal.IThingMessageManager;
import com.calverex.smart.sdk.api.IBatchExecutionManager;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.IThingPush;
import com.calverex.smart.sdk.api.IThingSearchDeviceListener;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.api.OnThingGeoFenceStatusListener;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.BatchQuery;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.LocationInfo;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.enums.DeviceActiveEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInPlugins {

    private StandInPlugins() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    public static final List<ILogoutSuccessListener> LOGOUT_LISTENERS = new CopyOnWriteArrayList<>();
    public static final Map<String, HgwBean> GATEWAYS = new ConcurrentHashMap<>();

    public static final IThingUserPlugin USER = new IThingUserPlugin() {
        @Override
        public IThingUser getUserInstance() {
            return StandInUser.get();
        }

        @Override
        public List<ILogoutSuccessListener> getLogoutSuccessListeners() {
            return LOGOUT_LISTENERS;
        }
    };

    public static final IThingHomeCacheManager HOME_CACHE = new IThingHomeCacheManager() {
        @Override
        public List<DeviceAndGroupInHomeBean> getHidedDeviceGroupListCache(long homeId) {
            return c().homeOrNull(homeId) == null ? new ArrayList<>() : StandInHomes.hiddenBeans(homeId);
        }

        @Override
        public Boolean isHidedDeviceGroupByCache(long homeId, String bizId) {
            return c().homeOrNull(homeId) != null && c().hidden(homeId).contains(bizId);
        }
    };

    public static final IThingHomePlugin HOME = new IThingHomePlugin() {
        @Override
        public IThingHomeDataManager getDataInstance() {
            return StandInHomes.DATA;
        }

        @Override
        public IThingHomeCacheManager getCacheInstance() {
            return HOME_CACHE;
        }

        @Override
        public IThingHome newHomeInstance(long homeId) {
            return StandInHomes.home(homeId);
        }

        @Override
        public IThingRoom newRoomInstance(long roomId) {
            return StandInHomes.room(roomId);
        }
    };

    public static final IThingDeviceDataCacheManager DEVICE_CACHE = new IThingDeviceDataCacheManager() {
        @Override
        public DeviceBean getDev(String devId) {
            return c().deviceForUser(devId);
        }

        @Override
        public List<DeviceBean> getSubDevList(String devId) {
            return StandInHomes.DATA.getSubDeviceBean(devId);
        }

        @Override
        public DeviceBean getDeviceBean(String devId) {
            return c().deviceForUser(devId);
        }

        @Override
        public ProductBean getProductBean(String productId) {
            return c().productOrNull(productId);
        }
    };

    public static final IThingDeviceListManager DEVICE_LIST = new IThingDeviceListManager() {
        private final List<IThingSearchDeviceListener> lan = new CopyOnWriteArrayList<>();

        @Override
        public DeviceBean getDev(String devId) {
            return c().deviceForUser(devId);
        }

        @Override
        public void queryDev(String devId, IThingDataCallback<DeviceBean> callback) {
            Calls.data(callback, () -> c().device(devId));
        }

        @Override
        public ProductBean getProductBean(String productId) {
            return c().productOrNull(productId);
        }

        @Override
        public ProductBean getProductBeanByVer(String productId, String productVer) {
            return c().productOrNull(productId);
        }

        /** The stand-in products have no standard data point definitions. */
        @Override
        public com.calverex.smart.sdk.bean.StandardProductConfigBean getStandardProductConfig(String productId) {
            return null;
        }

        @Override
        public com.calverex.smart.sdk.bean.ProductPanelInfoBean getDeviceProductPanelInfoBeanByVer(String productId, String productVer) {
            ProductBean p = c().productOrNull(productId);
            if (p == null) return null;
            com.calverex.smart.sdk.bean.ProductPanelInfoBean b = new com.calverex.smart.sdk.bean.ProductPanelInfoBean();
            b.productId = productId;
            b.productVer = productVer;
            b.uiInfo = p.uiInfo;
            b.i18nTime = p.i18nTime;
            return b;
        }

        @Override
        public com.calverex.smart.sdk.bean.ProductPanelInfoBean getDeviceProductPanelInfoBeanLocalByVer(String productId, String productVer) {
            return getDeviceProductPanelInfoBeanByVer(productId, productVer);
        }

        @Override
        public void getProductPanelInfoBean(String productId, String productVer, IThingDataCallback<com.calverex.smart.sdk.bean.ProductPanelInfoBean> callback) {
            Calls.data(callback, () -> {
                com.calverex.smart.sdk.bean.ProductPanelInfoBean b = getDeviceProductPanelInfoBeanByVer(productId, productVer);
                if (b == null) throw new CloudException(StandInCloud.NOT_FOUND, "no product " + productId);
                return b;
            });
        }

        @Override
        public java.util.HashMap<String, com.calverex.smart.home.sdk.bean.ProductRefBean> getProductRefList() {
            java.util.HashMap<String, com.calverex.smart.home.sdk.bean.ProductRefBean> out = new java.util.HashMap<>();
            for (DeviceBean d : c().allDevices()) {
                com.calverex.smart.home.sdk.bean.ProductRefBean r = new com.calverex.smart.home.sdk.bean.ProductRefBean();
                r.productId = d.productId;
                out.put(d.productId, r);
            }
            return out;
        }

        @Override
        public void discoveredLanDevice(IThingSearchDeviceListener listener) {
            lan.add(listener);
            // The stand-in devices share the phone's network: each online one answers on the LAN.
            for (DeviceBean d : c().allDevices()) {
                if (d.isOnline) c().post(() -> listener.onDeviceFind(d.devId, DeviceActiveEnum.ACTIVE));
            }
        }

        @Override
        public void unRegisterDiscoveredLanDeviceListener(IThingSearchDeviceListener listener) {
            lan.remove(listener);
        }

        @Override
        public void onDestroy() {
            lan.clear();
        }
    };

    public static final IThingMqttServer MQTT_SERVER = new IThingMqttServer() {
        @Override
        public boolean isRealConnect() {
            return c().isLogin();
        }

        @Override
        public boolean isServerConnect() {
            return c().isLogin();
        }
    };

    private static final List<IThingMqttRetainChannelListener> MQTT_LISTENERS = new CopyOnWriteArrayList<>();

    /** Hands one pass-through (retain channel) message of the cloud to the app's listeners. */
    static void publish(MqttMessageBean message) {
        for (IThingMqttRetainChannelListener l : MQTT_LISTENERS) l.onMessageReceived(message);
    }

    public static final IThingMqttChannel MQTT_CHANNEL = new IThingMqttChannel() {

        @Override
        public void registerMqttRetainChannelListener(IThingMqttRetainChannelListener listener) {
            if (listener != null && !MQTT_LISTENERS.contains(listener)) MQTT_LISTENERS.add(listener);
        }

        @Override
        public void unRegisterMqttRetainChannelListener(IThingMqttRetainChannelListener listener) {
            MQTT_LISTENERS.remove(listener);
        }

        @Override
        public void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback) {
            // The stand-in devices take commands as data points only; other MQTT protocols are refused,
            // but for a camera's Wi-Fi requests (StandInCameraWifi).
            Calls.run(callback, () -> {
                c().device(devId);
                if (StandInCameraWifi.takes(devId, protocol)) {
                    StandInCameraWifi.answer(devId, data);
                    return;
                }
                throw new CloudException("PROTOCOL_NOT_SUPPORTED", "the device does not take MQTT protocol " + protocol);
            });
        }
    };

    public static final IBatchExecutionManager BATCH = (queries, force) -> {
        // A batch query asks each device for its state; the devices report it back to their listeners.
        for (BatchQuery q : queries) {
            if (q != null && q.devId != null && c().deviceOrNull(q.devId) != null) {
                StandInDevices.device(q.devId).getDp(q.dpId, null);
            }
        }
    };

    public static final IThingDevicePlugin DEVICE = new IThingDevicePlugin() {
        @Override
        public IThingDeviceListManager getThingSmartDeviceInstance() {
            return DEVICE_LIST;
        }

        @Override
        public IThingDeviceDataCacheManager getDevListCacheManager() {
            return DEVICE_CACHE;
        }

        @Override
        public IThingDeviceDataCacheManager getThingDeviceDataInstance() {
            return DEVICE_CACHE;
        }

        @Override
        public IThingDevice newDeviceInstance(String devId) {
            return StandInDevices.device(devId);
        }

        @Override
        public IThingMqttChannel getMqttChannelInstance() {
            return MQTT_CHANNEL;
        }

        @Override
        public IBatchExecutionManager getBatchExecutionManager() {
            return BATCH;
        }

        @Override
        public IThingMqttServer getServerInstance() {
            return MQTT_SERVER;
        }
    };

    public static final IThingGroupPlugin GROUP = new IThingGroupPlugin() {
        @Override
        public IThingGroupCacheManager getGroupCacheInstance() {
            return groupId -> c().groupOrNull(groupId);
        }

        @Override
        public IThingGroup newGroupInstance(long groupId) {
            return StandInDevices.group(groupId);
        }
    };

    public static final IThingBeaconManager BEACON = new IThingBeaconManager() {
        @Override
        public void startScanBeacon(List<String> devIds) {
            // No Bluetooth here: no beacon answers the scan.
        }

        @Override
        public void stopScanBeacon() {
            // No scan runs here, so there is none to stop.
        }
    };

    public static final IThingBlePlugin BLE = new IThingBlePlugin() {
        @Override
        public IThingBleManager getThingBleManager() {
            return StandInBle.BLE_MANAGER;
        }

        @Override
        public IThingBleOperator getThingBleOperator() {
            return StandInBle.BLE_OPERATOR;
        }

        @Override
        public IThingBeaconManager getThingBeaconManager() {
            return BEACON;
        }

        @Override
        public IThingLEAudioManager getThingLEAudioManager() {
            return StandInBle.LE_AUDIO;
        }

        @Override
        public IBleMeshManager getBleMeshManager() {
            return StandInBle.BLE_MESH;
        }
    };

    public static final IThingBlueMeshPlugin BLUE_MESH = new IThingBlueMeshPlugin() {
        @Override
        public IThingHomeDataManager getDataInstance() {
            return StandInHomes.DATA;
        }

        @Override
        public IThingBlueMeshCacheManager getMeshInstance() {
            // No mesh network exists here.
            return meshId -> null;
        }

        @Override
        public ISigMeshManager getSigMeshInstance() {
            return StandInBle.SIG_MESH;
        }

        @Override
        public IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
            return StandInBle.meshDevice(meshId);
        }

        @Override
        public IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId) {
            return StandInBle.meshGroup(groupId);
        }

        @Override
        public IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
            return StandInBle.meshDevice(meshId);
        }

        @Override
        public IThingBlueMeshGroup newSigMeshGroupInstance(long groupId) {
            return StandInBle.meshGroup(groupId);
        }
    };

    public static final IThingMqttPlugin MQTT = () -> MQTT_SERVER;

    public static final IThingPersonalCenterPlugin PERSONAL = new IThingPersonalCenterPlugin() {
        @Override
        public IThingPush getPushInstance() {
            return StandInMessages.PUSH;
        }

        @Override
        public IThingMessageManager getMessageInstance() {
            return StandInMessages.MESSAGES;
        }
    };

    public static final IThingHardware HARDWARE = GATEWAYS::put;

    public static final IThingHardwarePlugin HARDWARE_PLUGIN = () -> HARDWARE;

    public static final IThingGeoFenceOperate GEOFENCE = new IThingGeoFenceOperate() {
        @Override
        public int getGeoFenceCount() {
            return 0;
        }

        @Override
        public void addGeoFence(int type, LocationInfo info, OnThingGeoFenceStatusListener listener) {
            // The phone's location services are not reachable here: a geofence can't be set.
            if (listener != null) c().post(() -> listener.onFail(new CloudException("GEOFENCE_NOT_AVAILABLE", "location services are not available")));
        }

        @Override
        public void removeGeoFence(String geofenceId, OnThingGeoFenceStatusListener listener) {
            if (listener != null) c().post(() -> listener.onFail(new CloudException(StandInCloud.NOT_FOUND, "no geofence " + geofenceId)));
        }
    };

    public static final IThingGeoFenceOperatePlugin GEOFENCE_PLUGIN = () -> GEOFENCE;

    /** Device sharing: the shares of the user's devices and the devices shared with the user. */
    static final com.calverex.smart.home.sdk.api.IThingHomeDeviceShare DEVICE_SHARE = new com.calverex.smart.home.sdk.api.IThingHomeDeviceShare() {
        @Override
        public void removeReceivedDevShare(String devId, com.calverex.smart.sdk.api.IResultCallback callback) {
            Calls.run(callback, () -> StandInCloud.get().dropReceivedShare(devId));
        }

        @Override
        public void queryDevShareUserList(String devId, com.calverex.smart.home.sdk.callback.IThingResultCallback<List<com.calverex.smart.home.sdk.bean.SharedUserInfoBean>> callback) {
            Calls.data(callback, () -> {
                List<com.calverex.smart.home.sdk.bean.SharedUserInfoBean> out = new ArrayList<>();
                for (com.calverex.smart.android.user.bean.User u : StandInCloud.get().deviceShares(devId)) {
                    com.calverex.smart.home.sdk.bean.SharedUserInfoBean b = new com.calverex.smart.home.sdk.bean.SharedUserInfoBean();
                    b.uid = u.uid;
                    b.userName = u.username;
                    b.remarkName = u.nickName;
                    b.iconUrl = u.headPic;
                    Long end = StandInCloud.get().shareEnd(devId, u.uid);
                    b.shareMode = end == null ? 0 : 1;
                    b.endTime = end == null ? 0 : end;
                    out.add(b);
                }
                return out;
            });
        }

        @Override
        public void removeDevShare(String devId, String uid, com.calverex.smart.sdk.api.IResultCallback callback) {
            Calls.run(callback, () -> StandInCloud.get().removeDeviceShare(devId, uid));
        }

        @Override
        public void modifyDevShareValidity(String devId, String uid, int shareMode, long endTime, com.calverex.smart.sdk.api.IResultCallback callback) {
            Calls.run(callback, () -> StandInCloud.get().setShareEnd(devId, uid, shareMode == 0 ? null : endTime));
        }

        @Override
        public void addDevShare(String devId, String countryCode, String account, com.calverex.smart.sdk.api.IResultCallback callback) {
            Calls.run(callback, () -> StandInCloud.get().shareDevice(devId, countryCode, account));
        }

        @Override
        public void queryShareContacts(com.calverex.smart.home.sdk.callback.IThingResultCallback<List<com.calverex.smart.home.sdk.bean.SharedUserInfoBean>> callback) {
            Calls.data(callback, () -> sharedUsers(StandInCloud.get().shareContacts()));
        }

        @Override
        public void removeShareContact(String uid, com.calverex.smart.sdk.api.IResultCallback callback) {
            Calls.run(callback, () -> StandInCloud.get().removeShareContact(uid));
        }

        @Override
        public void queryShareReceivedUserList(com.calverex.smart.home.sdk.callback.IThingResultCallback<List<com.calverex.smart.home.sdk.bean.SharedUserInfoBean>> callback) {
            Calls.data(callback, () -> sharedUsers(StandInCloud.get().receivedShareOwners()));
        }

        @Override
        public void queryReceivedShareDevices(String uid, com.calverex.smart.home.sdk.callback.IThingResultCallback<List<DeviceBean>> callback) {
            Calls.data(callback, () -> StandInCloud.get().receivedSharesFrom(uid));
        }

        @Override
        public void removeReceivedUserShare(String uid, com.calverex.smart.sdk.api.IResultCallback callback) {
            Calls.run(callback, () -> StandInCloud.get().dropReceivedSharesFrom(uid));
        }
    };

    private static List<com.calverex.smart.home.sdk.bean.SharedUserInfoBean> sharedUsers(List<com.calverex.smart.android.user.bean.User> users) {
        List<com.calverex.smart.home.sdk.bean.SharedUserInfoBean> out = new ArrayList<>();
        for (com.calverex.smart.android.user.bean.User u : users) {
            com.calverex.smart.home.sdk.bean.SharedUserInfoBean b = new com.calverex.smart.home.sdk.bean.SharedUserInfoBean();
            b.uid = u.uid;
            b.userName = u.username;
            b.remarkName = u.nickName;
            b.iconUrl = u.headPic;
            out.add(b);
        }
        return out;
    }

    /** The scene SDK's scene list: a home's scenes and automations as the cloud keeps them. */
    public static final com.calverex.smart.scene.api.IBaseSceneService SCENE_LIST = (homeId, callback) ->
            Calls.call(() -> {
                List<com.calverex.smart.scene.model.NormalScene> out = new ArrayList<>();
                for (com.alibaba.fastjson.JSONObject s : c().scenes(homeId)) {
                    com.calverex.smart.scene.model.NormalScene n = new com.calverex.smart.scene.model.NormalScene();
                    n.id = s.getString("id");
                    n.name = s.getString("name");
                    n.coverIcon = s.getString("coverIcon");
                    n.displayColor = s.getString("displayColor");
                    com.alibaba.fastjson.JSONArray conditions = s.getJSONArray("conditions");
                    if (conditions != null) n.conditions.addAll(conditions.toJavaList(com.calverex.smart.scene.model.condition.SceneCondition.class));
                    out.add(n);
                }
                return out;
            }, callback::onSuccess, callback::onError);

    /**
     * The scene pages' devices and groups (the stand-in cloud's) and geofences: the phone's location services are not
     * reachable here, as for GEOFENCE, so no geofence is set, and none is there to remove.
     */
    public static final com.calverex.smart.scene.api.service.IExtService SCENE_EXT = new com.calverex.smart.scene.api.service.IExtService() {
        @Override
        public void queryDevice(String devId, IThingDataCallback<DeviceBean> callback) {
            Calls.data(callback, () -> c().device(devId));
        }

        @Override
        public DeviceBean getDevice(String devId) {
            return c().deviceForUser(devId);
        }

        @Override
        public List<DeviceBean> r(long groupId) {
            return StandInHomes.DATA.getGroupDeviceList(groupId);
        }

        @Override
        public com.calverex.smart.sdk.bean.GroupBean q(long groupId) {
            return c().groupOrNull(groupId);
        }

        @Override
        public void a(com.calverex.smart.scene.model.condition.SceneCondition condition) {
        }

        @Override
        public void b(String entityId) {
        }

        @Override
        public void m() {
        }
    };

    /** The scene SDK: a home's scenes and automations as the cloud keeps them, and the scene pages' devices. */
    public static final com.calverex.smart.scene.api.IThingNewScenePlugin SCENE = () -> new com.calverex.smart.scene.api.ISceneService() {
        @Override
        public com.calverex.smart.scene.api.IBaseSceneService j() {
            return SCENE_LIST;
        }

        @Override
        public com.calverex.smart.scene.api.service.IExtService i() {
            return SCENE_EXT;
        }

        @Override
        public com.calverex.smart.scene.api.service.IRecommendService getRecommendService() {
            return SCENE_RECOMMEND;
        }
    };

    /** The scene SDK's recommendations for devices: the cloud's templates tied to each device, on the main thread. */
    static final com.calverex.smart.scene.api.service.IRecommendService SCENE_RECOMMEND = (relationId, devIds, from, callback) -> {
        com.calverex.smart.scene.model.recommend.DeviceRecommendScene result = new com.calverex.smart.scene.model.recommend.DeviceRecommendScene();
        StandInRecommendations.forDevices(relationId, java.util.Arrays.asList(devIds.split(","))).forEach((devId, templates) -> {
            List<com.calverex.smart.scene.model.recommend.DeviceRecommendScene.RecommendSceneData> list = new ArrayList<>();
            for (com.alibaba.fastjson.JSONObject t : templates) list.add(t.toJavaObject(com.calverex.smart.scene.model.recommend.DeviceRecommendScene.RecommendSceneData.class));
            result.put(devId, list);
        });
        StandInCloud.get().post(() -> callback.onSuccess(result));
    };

    public static void registerAll() {
        PluginManager.registerService(com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin.class,
                () -> DEVICE_SHARE);
        PluginManager.registerService(IThingUserPlugin.class, USER);
        PluginManager.registerService(IBaseUser.class, StandInUser.get());
        PluginManager.registerService(IThingUserAggregationPlugin.class, new IThingUserAggregationPlugin() {
            @Override
            public com.calverex.sdk.user.model.IUser getUserCoreManager() {
                return StandInUser.get();
            }

            @Override
            public com.calverex.sdk.user.api.IThingUserCommonManager getUserCommonManager() {
                return callback -> {
                    if (callback != null) StandInCloud.get().post(() -> callback.onError(CloudApi.API_NOT_SUPPORTED, "the cloud holds no common config"));
                };
            }

            @Override
            public com.calverex.sdk.user.api.IThingUserDomainManager getUserDomainManager() {
                // One cloud serves every business here: the user's own API host.
                return (bizCode, bizKey, callback) -> StandInUser.get().queryAllBizDomains(callback);
            }
        });
        PluginManager.registerService(IThingHomePlugin.class, HOME);
        PluginManager.registerService(IThingDevicePlugin.class, DEVICE);
        PluginManager.registerService(IThingDeviceDataCacheManager.class, DEVICE_CACHE);
        PluginManager.registerService(IThingGroupPlugin.class, GROUP);
        PluginManager.registerService(IThingBlePlugin.class, BLE);
        PluginManager.registerService(IThingBlueMeshPlugin.class, BLUE_MESH);
        PluginManager.registerService(IThingMqttPlugin.class, MQTT);
        PluginManager.registerService(IThingPersonalCenterPlugin.class, PERSONAL);
        PluginManager.registerService(IThingHardwarePlugin.class, HARDWARE_PLUGIN);
        PluginManager.registerService(IThingGeoFenceOperatePlugin.class, GEOFENCE_PLUGIN);
        PluginManager.registerService(com.calverex.smart.scene.api.IThingNewScenePlugin.class, SCENE);
    }
}
