package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.List;

/**
 * One way into the devices and groups the SDK holds. The callers know the cache under several
 * names (cache, data manager, device manager, ...): each getter hands out the same cache.
 */
public final class DeviceCacheAccessor {

    private static final DeviceCacheAccessor INSTANCE = new DeviceCacheAccessor();

    private final DeviceDataCache cache = new DeviceDataCache();

    private DeviceCacheAccessor() {
    }

    public static DeviceCacheAccessor getInstance() {
        return INSTANCE;
    }

    public DeviceDataCache getCache() {
        return cache;
    }

    public DeviceDataCache getDataCache() {
        return cache;
    }

    public DeviceDataCache getDataInstance() {
        return cache;
    }

    public DeviceDataCache getDataManager() {
        return cache;
    }

    public DeviceDataCache getDeviceCache() {
        return cache;
    }

    public DeviceDataCache getDeviceDataManager() {
        return cache;
    }

    public DeviceDataCache getDeviceManager() {
        return cache;
    }

    /** The rooms (sub-spaces) of the devices and groups: the same cache. */
    public DeviceDataCache getSpaceService() {
        return cache;
    }

    public DeviceDataCache getDeviceService() {
        return cache;
    }

    /** The devices and groups of the SDK's home data, and their device and group handles. */
    public static final class DeviceDataCache implements com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid {

        public DeviceBean getDeviceBean(String devId) {
            return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        }

        public GroupBean getGroupBean(long groupId) {
            return ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        }

        public List<DeviceBean> getGroupDeviceList(long groupId) {
            return ThingHomeSdk.getDataInstance().getGroupDeviceList(groupId);
        }

        public IThingDevice getThingDevice(String devId) {
            return ThingHomeSdk.newDeviceInstance(devId);
        }

        public IThingGroup getThingGroup(long groupId) {
            return ThingHomeSdk.newGroupInstance(groupId);
        }

        /** The products' reference settings by product id; null without the device plugin. */
        public HashMap<String, ProductRefBean> getProductRefList() {
            IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
            return plugin == null ? null : plugin.getThingSmartDeviceInstance().getProductRefList();
        }

        @Override
        public List<DeviceBean> getShareDeviceList(long homeId) {
            return ThingHomeSdk.getDataInstance().getHomeShareDeviceList(homeId);
        }

        /** The room (sub-space) of the home that holds the device; null when it is in none. */
        @Override
        public com.calverex.smart.businessinject.api.bean.SubSpaceBean getSubSpaceByDevice(long homeId, String devId) {
            return subSpace(ThingHomeSdk.getDataInstance().getRoomBeanByHomeInDevice(homeId, devId));
        }

        /** The room (sub-space) that holds the group; null when it is in none. */
        public com.calverex.smart.businessinject.api.bean.SubSpaceBean getSubSpaceByGroup(long homeId, long groupId) {
            return subSpace(ThingHomeSdk.getDataInstance().getGroupRoomBean(groupId));
        }

        private static com.calverex.smart.businessinject.api.bean.SubSpaceBean subSpace(com.calverex.smart.home.sdk.bean.RoomBean room) {
            return room == null ? null : new com.calverex.smart.businessinject.api.bean.SubSpaceBean(room.getName(), room);
        }

        /** The SDK's home data lives as long as the account; nothing is held here. */
        public void onDestroy() {
        }
    }
}
