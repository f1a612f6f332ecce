/*
 * Relays device and group change events to the registered service listeners, and bridges the SDK's
 * own per-device and per-group status listeners onto the app's status listeners. Three maps and
 * lists hold the shared state: the service listeners, the device links and the group links. Each
 * link stores a Runnable that undoes one SDK registration. Registering with no id list takes a
 * snapshot of the current home, so it covers only the devices and groups present at that moment.
 * The class also looks up dp parsers and publishes dps, supplying a logging callback when the
 * caller gives none.
 */
package com.calverex.smart.commonbiz.device;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.dp.parser.api.IDeviceDpParser;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IAppDpParserPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.HomeCache;

/**
 * The app's device change hub: a page that changed a device or group (renamed, removed, added,
 * shared) tells this service, which tells every registered listener.
 */
@ThingService
public class DeviceService extends AbsDeviceService {
    /**
     * The copy-on-write list lets the relay loops walk a snapshot, so a listener that unregisters
     * itself inside a callback causes no ConcurrentModificationException.
     */
    private final List<OnDeviceServiceListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerDeviceListener(OnDeviceServiceListener listener) {
        // A null listener is ignored. The contains check keeps each listener from receiving the
        // same event twice.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void unregisterDeviceListener(OnDeviceServiceListener listener) {
        // Removing a listener that was never registered, or null, changes nothing.
        listeners.remove(listener);
    }

    /** Each status listener's links to the SDK's device (by id) or group instances that hand their reports on to it. */
    private final Map<Object, Map<String, Runnable>> links = new ConcurrentHashMap<>();
    /**
     * Holds one list of undo actions per group listener, covering every group of the home at
     * registration time.
     */
    private final Map<Object, List<Runnable>> groupLinks = new ConcurrentHashMap<>();

    /** Follows the devices devIds names, or with none the current home's devices as they are now. */
    @Override
    public void registerDeviceStatusListener(OnDeviceStatusListener listener, List<String> devIds) {
        if (listener == null) return;
        List<String> ids = devIds;
        // With no ids, the current home's devices are read once here. Devices added later are not
        // followed unless this method is called again.
        if (ids == null) {
            ids = new ArrayList<>();
            for (DeviceBean d : ThingHomeSdk.getDataInstance().getHomeDeviceList(HomeCache.getInstance().getCurrentHomeId())) ids.add(d.getDevId());
        }
        Map<String, Runnable> unlinks = links.get(listener);
        if (unlinks == null) links.put(listener, unlinks = new ConcurrentHashMap<>());
        for (String id : ids) {
            // Ids already followed are skipped, so registering [a, b] and then [b, c] adds an SDK
            // listener only for c.
            if (unlinks.containsKey(id)) continue;
            IThingDevice device = ThingHomeSdk.newDeviceInstance(id);
            // Only dp, online-status and info updates are forwarded. The removal and
            // network-status callbacks do nothing.
            device.registerDevListener(new IDevListener() {
                @Override public void onDpUpdate(String devId, String dpStr) { listener.onDpUpdate(devId, dpStr); }
                @Override public void onRemoved(String devId) { }
                @Override public void onStatusChanged(String devId, boolean online) { listener.onStatusChanged(devId, online); }
                @Override public void onNetworkStatusChanged(String devId, boolean status) { }
                @Override public void onDevInfoUpdate(String devId) { listener.onDevInfoUpdate(devId); }
            });
            // The method reference is bound to this device instance, so undoing calls
            // unRegisterDevListener on the same instance that registered.
            unlinks.put(id, device::unRegisterDevListener);
        }
    }

    /** Stops following the devices devIds names, or with none every device the listener follows. */
    @Override
    public void unregisterDeviceStatusListener(OnDeviceStatusListener listener, List<String> devIds) {
        Map<String, Runnable> unlinks = listener == null ? null : links.get(listener);
        // A null listener, or one with no links, returns without doing anything.
        if (unlinks == null) return;
        // With null ids, the key set is copied first because entries are removed inside the loop.
        // Ids that were not followed yield null and are skipped.
        for (String id : devIds == null ? new ArrayList<>(unlinks.keySet()) : devIds) {
            Runnable u = unlinks.remove(id);
            if (u != null) u.run();
        }
        // The listener's entry is dropped once it is empty, so a later registration starts with a
        // fresh map.
        if (unlinks.isEmpty()) links.remove(listener);
    }

    private static void unlink(Map<Object, List<Runnable>> links, Object listener) {
        // The whole list is removed before the undo actions run, so a second call finds nothing
        // and does nothing.
        List<Runnable> unlinks = listener == null ? null : links.remove(listener);
        if (unlinks != null) for (Runnable u : unlinks) u.run();
    }

    @Override
    public void registerStatusListeners(OnDeviceStatusListener listener, OnGroupStatusListener groupListener) {
        // The device part always follows every device of the current home.
        registerDeviceStatusListener(listener, (List<String>) null);
        // A group listener that is already registered is left unchanged. Groups created after the
        // first registration are covered only after unregistering and registering again.
        if (groupListener == null || groupLinks.containsKey(groupListener)) return;
        List<Runnable> unlinks = new ArrayList<>();
        for (GroupBean g : ThingHomeSdk.getDataInstance().getHomeGroupList(HomeCache.getInstance().getCurrentHomeId())) {
            IThingGroup group = ThingHomeSdk.newGroupInstance(g.getId());
            group.registerGroupListener(new IGroupListener() {
                @Override public void onDpUpdate(long groupId, String dpStr) { groupListener.onDpUpdate(groupId, dpStr); }
                @Override public void onGroupInfoUpdate(long groupId) { groupListener.onGroupInfoUpdate(groupId); }
                @Override public void onGroupRemoved(long groupId) { }
            });
            unlinks.add(group::unRegisterGroupListener);
        }
        groupLinks.put(groupListener, unlinks);
    }

    @Override
    public void unregisterStatusListeners(OnDeviceStatusListener listener, OnGroupStatusListener groupListener) {
        // Every device link for this listener is undone first, then every group link.
        unregisterDeviceStatusListener(listener, (List<String>) null);
        unlink(groupLinks, groupListener);
    }

    /**
     * A device's parser is refreshed from the device's current values on each call (the card's
     * switch state must be the device's own); a group's is the plugin's cached one.
     */
    @Override
    public IDeviceDpParser getDeviceDpParser(String id) {
        IAppDpParserPlugin plugin = PluginManager.service(IAppDpParserPlugin.class);
        // Returns null when no parser plugin is available or the id is null.
        if (plugin == null || id == null) return null;
        IThingDevicePlugin devices = PluginManager.service(IThingDevicePlugin.class);
        DeviceBean device = devices != null ? devices.getThingSmartDeviceInstance().getDev(id) : null;
        // If the device plugin knows the id as a device, its parser is rebuilt from that bean.
        // Otherwise, for example with a group id, the cached parser is returned.
        return device != null ? plugin.update(device) : plugin.getParser(id);
    }

    @Override
    public void publishDeviceDps(String devId, String dps, IResultCallback callback) {
        // A null callback is replaced with IGNORE, so the SDK always receives a callback and
        // failures are still logged.
        ThingOSDevice.newDeviceInstance(devId).publishDps(dps, callback != null ? callback : IGNORE);
    }

    @Override
    public void publishGroupDps(long groupId, String dps, IResultCallback callback) {
        ThingHomeSdk.newGroupInstance(groupId).publishDps(dps, callback != null ? callback : IGNORE);
    }

    /**
     * One shared, stateless callback. It logs the error code and message, and stays silent on
     * success.
     */
    private static final IResultCallback IGNORE = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            L.e("DeviceService", "publish failed: " + code + " " + error);
        }

        @Override
        public void onSuccess() {
        }
    };

    @Override
    public void onDeviceNameChanged(String devId, String newName) {
        // Each event is passed on unchanged to the listeners in registration order, on the
        // caller's thread.
        for (OnDeviceServiceListener l : listeners) l.onDeviceNameChanged(devId, newName);
    }

    @Override
    public void onDeviceRemoved(String devId) {
        for (OnDeviceServiceListener l : listeners) l.onDeviceRemoved(devId);
    }

    @Override
    public void onDevicesAdd(List<String> devicesIds, boolean roomRelationChanged) {
        // The id list object is handed to every listener as it is, so one listener changing it
        // would affect those called after it.
        for (OnDeviceServiceListener l : listeners) l.onDevicesAdd(devicesIds, roomRelationChanged);
    }

    @Override
    public void onGroupAdd(long groupId) {
        for (OnDeviceServiceListener l : listeners) l.onGroupAdd(groupId);
    }

    @Override
    public void onGroupDissolved(long groupId) {
        for (OnDeviceServiceListener l : listeners) l.onGroupDissolved(groupId);
    }

    @Override
    public void onGroupNameChanged(long groupId, String newName) {
        for (OnDeviceServiceListener l : listeners) l.onGroupNameChanged(groupId, newName);
    }

    @Override
    public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
        for (OnDeviceServiceListener l : listeners) l.onShareDeviceChanged(deviceBeans);
    }

    @Override
    public void onShareFamilyRemoved() {
        for (OnDeviceServiceListener l : listeners) l.onShareFamilyRemoved();
    }

    @Override
    public void onShareGroupChanged(List<GroupBean> groupBeans) {
        for (OnDeviceServiceListener l : listeners) l.onShareGroupChanged(groupBeans);
    }
}
