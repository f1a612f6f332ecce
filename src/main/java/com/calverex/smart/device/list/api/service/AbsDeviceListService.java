package com.calverex.smart.device.list.api.service;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.list.api.bean.DeviceListConfig;
import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.ui.DeviceInfoHolder;
import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener;
import com.calverex.smart.device.list.api.ui.IDevListViewChangeListener;
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener;
import com.calverex.smart.device.list.api.ui.IRoomListChangeListener;
import com.calverex.smart.device.list.api.ui.IUIUpdater;
import com.calverex.smart.device.list.api.ui.ListenersHolder;

import java.util.List;

import unnamed.BaseService;

/**
 * The home's device list: its config, the page showing it, and the listeners of its scrolling,
 * rooms, data and visibility.
 */
public abstract class AbsDeviceListService extends BaseService {

    public abstract void addScrollListener(RecyclerView.OnScrollListener listener);

    public abstract void removeScrollListener(RecyclerView.OnScrollListener listener);

    public abstract void addDevListViewChangeListener(IDevListViewChangeListener listener);

    public abstract void removeDevListViewChangeListener(IDevListViewChangeListener listener);

    public abstract void addRoomListChangeListener(IRoomListChangeListener listener);

    public abstract void removeRoomListChangeListener(IRoomListChangeListener listener);

    public abstract void addDeviceDataApplyListener(IDeviceDataApplyListener listener);

    public abstract void removeDeviceDataApplyListener(IDeviceDataApplyListener listener);

    public abstract void addContainerVisibilityListener(IContainerVisibilityListener listener);

    public abstract void removeContainerVisibilityListener(IContainerVisibilityListener listener);

    /** A device list page was made; pipeInstanceCount numbers it (1 for the first). */
    public abstract void providerCreated(Context context, LifecycleOwner lifecycleOwner, ListenersHolder holder, int pipeInstanceCount);

    /** Short name of providerCreated. */
    public final void U1(Context context, LifecycleOwner lifecycleOwner, ListenersHolder holder, int pipeInstanceCount) {
        providerCreated(context, lifecycleOwner, holder, pipeInstanceCount);
    }

    /** The start-up pipeline has built the config. */
    public abstract void onPipelineInitialized(DeviceListConfig.Builder config);

    public abstract void bindUIUpdater(IUIUpdater updater);

    public abstract void bindDeviceInfoHolder(DeviceInfoHolder deviceInfoHolder);

    /** Short name of bindDeviceInfoHolder. */
    public final void b2(DeviceInfoHolder deviceInfoHolder) {
        bindDeviceInfoHolder(deviceInfoHolder);
    }

    public abstract DeviceListConfig getDeviceListConfig();

    /** Short name of getDeviceListConfig(). */
    public final DeviceListConfig O1() {
        return getDeviceListConfig();
    }

    public abstract void switchDeviceStyle();

    /** Other name of switchDeviceStyle(). */
    public final void switchStyle() {
        switchDeviceStyle();
    }

    /** Other name of getDeviceListConfig(). */
    /** getDeviceListConfig(), as the device list's adapters name it. */
    public final DeviceListConfig getDeviceListUi() {
        return getDeviceListConfig();
    }

    public final DeviceListConfig getConfig() {
        return getDeviceListConfig();
    }

    /** The cards show as a list: the style switched from the grid the list starts with. */
    public final boolean isListStyle() {
        return isDeviceStyleSwitched();
    }

    public final boolean isGridStyle() {
        return !isListStyle();
    }

    public abstract boolean isDeviceStyleSwitched();

    public abstract IRoomUIBean getCurrentRoom();

    public abstract void setContainerVisible(boolean visible);

    public abstract void refreshUI();

    /** Other name of refreshUI(). */
    public final void refreshDeviceList() {
        refreshUI();
    }

    public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** Short name of onScrolled. */
    public final void T1(RecyclerView recyclerView, int dx, int dy) {
        onScrolled(recyclerView, dx, dy);
    }

    public abstract void onScrollStateChanged(RecyclerView recyclerView, int newState);

    /** Short name of onScrollStateChanged. */
    public final void S1(RecyclerView recyclerView, int newState) {
        onScrollStateChanged(recyclerView, newState);
    }

    public abstract void notifyRoomListChanged(List<IRoomUIBean> list);

    /** notifyRoomListChanged, as the room pager names it. */
    public final void dispatchRoomChanged(List<IRoomUIBean> list) {
        notifyRoomListChanged(list);
    }

    /** getDeviceListConfig(), as the list's mesh status handler names it. */
    public final DeviceListConfig getDeviceListContext() {
        return getDeviceListConfig();
    }

    public final void registerDataApplyListener(IDeviceDataApplyListener listener) {
        addDeviceDataApplyListener(listener);
    }

    public final void unregisterDataApplyListener(IDeviceDataApplyListener listener) {
        removeDeviceDataApplyListener(listener);
    }

    public final void registerScrollListener(RecyclerView.OnScrollListener listener) {
        addScrollListener(listener);
    }

    public final void unregisterScrollListener(RecyclerView.OnScrollListener listener) {
        removeScrollListener(listener);
    }

    /** The device list's config, as the card home names it (its controller removes a device's card). */
    public final com.calverex.smart.device.list.api.bean.DeviceListConfig getDataApi() {
        return getDeviceListConfig();
    }

    /** getDeviceListConfig(), as the room-tag home's card page and HomeDeviceCardViewHolder name it. */
    public final com.calverex.smart.device.list.api.bean.DeviceListConfig getDeviceListProvider() {
        return getDeviceListConfig();
    }

    /** Draws the device list again from the data it holds. */
    public void refreshDeviceListCache() {
        com.calverex.smart.device.list.api.bean.DeviceListConfig config = getDeviceListConfig();
        if (config != null && config.getDeviceListController() != null) {
            config.getDeviceListController().refreshList();
        }
    }
}
