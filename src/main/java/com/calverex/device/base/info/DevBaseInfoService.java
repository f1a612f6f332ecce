/*
 * Answers device-info questions about the current home and reports which room a device or group is
 * in. It also relays position-change events to registered listeners. isEnabled and
 * hasPositionChanged both resolve the current space id through the relation service, fetch the
 * HomeBean from the home plugin and read one flag from it. getRoomBean turns the cached sub-space
 * of a group or device into this API's RoomBean. The listener list is the only mutable state;
 * register, unregister and notify all work on it.
 */
package com.calverex.device.base.info;

import com.calverex.device.base.info.api.AbsDevBaseInfoService;
import com.calverex.device.base.info.api.bean.PositionChangedModel;
import com.calverex.device.base.info.api.bean.RoomBean;
import com.calverex.device.base.info.api.callback.IPositionChangedListener;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DeviceCacheAccessor;
import unnamed.ServiceManager;
import unnamed.SubSpaceSupport;

@ThingService
public class DevBaseInfoService extends AbsDevBaseInfoService {
    /**
     * CopyOnWriteArrayList lets notifyPositionChanged iterate over a snapshot while listeners are
     * added or removed, including from inside a callback.
     */
    private CopyOnWriteArrayList<IPositionChangedListener> positionListeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean isEnabled() {
        // homeId stays 0 when no relation service is found, and the home lookup is then made with
        // id 0. Any null along the chain makes the method return false.
        long homeId = 0;
        AbsRelationService absRelationService = (AbsRelationService) ServiceManager.getInstance().findService(AbsRelationService.class.getName());
        if (absRelationService != null) {
            homeId = absRelationService.getCurrentSpaceId();
        }
        IThingHomePlugin homePlugin = PluginManager.service(IThingHomePlugin.class);
        HomeBean homeBean = null;
        if (homePlugin != null) {
            homeBean = homePlugin.getDataInstance().getHomeBean(homeId);
        }
        if (homeBean != null) {
            return homeBean.isAdmin();
        }
        return false;
    }

    @Override
    public RoomBean getRoomBean(boolean isGroup, long groupId, String deviceId) {
        // Returns null straight away when sub-spaces are not supported, before any service or
        // cache is touched.
        if (!SubSpaceSupport.isSupported()) return null;
        SubSpaceBean roomBean = null;
        IRelationService relationService = (AbsRelationService) ServiceManager.getInstance().findService(AbsRelationService.class.getName());
        if (relationService != null) {
            long homeId = relationService.getCurrentSpaceId();
            // The group lookup runs only when isGroup is true and groupId is not -1. isGroup true
            // with groupId -1 falls back to the device-id lookup.
            if (isGroup && groupId != -1) {
                roomBean = DeviceCacheAccessor.getInstance().getCache().getSubSpaceByGroup(homeId, groupId);
            } else {
                roomBean = DeviceCacheAccessor.getInstance().getCache().getSubSpaceByDevice(homeId, deviceId);
            }
        }
        if (roomBean != null) {
            // The cast requires getOriginal() to hold the home SDK's RoomBean. Only the name and
            // the room id are copied into the returned bean.
            com.calverex.smart.home.sdk.bean.RoomBean originalRoomBean = (com.calverex.smart.home.sdk.bean.RoomBean) roomBean.getOriginal();
            RoomBean bean = new RoomBean();
            bean.setName(originalRoomBean.getName());
            bean.setRoomId(originalRoomBean.getRoomId());
            return bean;
        }
        return null;
    }

    @Override
    public boolean hasPositionChanged() {
        // Follows the same lookup chain as isEnabled, defaulting to false at each missing step.
        long homeId = 0;
        AbsRelationService absRelationService = (AbsRelationService) ServiceManager.getInstance().findService(AbsRelationService.class.getName());
        if (absRelationService != null) {
            homeId = absRelationService.getCurrentSpaceId();
        }
        IThingHomePlugin homePlugin = PluginManager.service(IThingHomePlugin.class);
        HomeBean homeBean = null;
        if (homePlugin != null) {
            homeBean = homePlugin.getDataInstance().getHomeBean(homeId);
        }
        if (homeBean != null) {
            // The result is the inverse of managmentStatus: a status of true means no change is
            // reported.
            return !homeBean.managmentStatus();
        }
        return false;
    }

    @Override
    public void notifyPositionChanged(PositionChangedModel model) {
        // Listeners are called synchronously on the caller's thread, in the order they were
        // registered.
        for (IPositionChangedListener positionListener : positionListeners) {
            positionListener.onPositionChanged(model);
        }
    }

    @Override
    public void registerPositionListener(IPositionChangedListener listener) {
        // The contains check keeps each listener in the list at most once, so it gets one call per
        // event.
        if (!positionListeners.contains(listener)) {
            positionListeners.add(listener);
        }
    }

    @Override
    public void unregisterPositionListener(IPositionChangedListener listener) {
        if (positionListeners.contains(listener)) {
            positionListeners.remove(listener);
        }
    }
}
