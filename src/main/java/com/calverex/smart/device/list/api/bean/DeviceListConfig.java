/*
 * Gathers the device list's collaborators in one object that only the nested Builder writes, since
 * every field is private and the outer class has no setters. The Builder creates its config when
 * it is constructed, and each setter writes straight into that object and returns the Builder, so
 * the calls chain and may come in any order. getConfig hands out that same instance each time, not
 * a copy. The getters only return what was stored, so any part never set reads as null.
 */
package com.calverex.smart.device.list.api.bean;

import com.calverex.smart.device.list.api.IRelationManager;
import com.calverex.smart.device.list.api.data.IDeviceFilter;
import com.calverex.smart.device.list.api.data.IDeviceRemoveApi;
import com.calverex.smart.device.list.api.ui.IHomeUIItemFilter;
import com.calverex.smart.device.list.api.ui.IRoomFilter;
import com.calverex.smart.device.list.api.ui.IDeviceListController;
import com.calverex.smart.homepage.repo.api.IHomeDeviceCoreProxy;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import unnamed.DeviceListStateHolder;
import unnamed.FamilyChangedAction;

/**
 * The parts the device list is made of, set up once by the device list initializer
 * (AbsDeviceInitializeService) through its Builder.
 */
public class DeviceListConfig {

    /**
     * Every field starts null and is written only through a Builder setter; nothing here checks
     * that a part was set before its getter is read, so callers must cope with null.
     */
    private IRelationManager relationManager;
    private IDeviceListController deviceListController;
    private DeviceListStateHolder deviceListStateHolder;
    private FamilyChangedAction familyChangedAction;
    private IHomeDeviceCoreProxy deviceCoreProxy;
    private IHomeUIItemFilter homeUIItemFilter;
    private IDeviceRemoveApi deviceRemoveApi;
    private IRoomFilter roomFilter;
    /**
     * The device and group filters share one interface typed by bean, so devices and groups are
     * filtered by separate objects that are set one by one.
     */
    private IDeviceFilter<DeviceBean> deviceFilter;
    private IDeviceFilter<GroupBean> groupFilter;
    private unnamed.RefreshAction refreshAction;
    private unnamed.MinorDataRepositoryProvider minorDataRepositoryProvider;
    private unnamed.DataSourceResolver dataSourceResolver;
    private unnamed.DelegateProvider delegateProvider;
    private unnamed.ConvertLogic convertLogic;
    private unnamed.MockRoomProvider mockRoomProvider;
    private unnamed.DeviceListDataSourceProvider deviceListDataSourceProvider;
    private unnamed.DeviceListStyleProvider deviceListStyleProvider;
    private unnamed.DpController dpControllerProvider;
    private unnamed.DeviceApiImpl deviceApi;
    private unnamed.PropertyManager propertyManager;

    /** Reloads the list's data. */
    public unnamed.RefreshAction getRefreshAction() {
        // Returns null when setRefreshAction was never called on the Builder that made this
        // config.
        return refreshAction;
    }

    /** Which of the home's devices the list shows. */
    public IDeviceFilter<DeviceBean> getDeviceFilter() {
        return deviceFilter;
    }

    /** Which of the home's groups the list shows. */
    public IDeviceFilter<GroupBean> getGroupFilter() {
        return groupFilter;
    }

    /**
     * Declared among the getters, but it works like the other fields: null until
     * setDpTranslatorManager stores a value.
     */
    private unnamed.DpTranslatorManager dpTranslatorManager;

    public unnamed.DpTranslatorManager getDpTranslatorManager() {
        return dpTranslatorManager;
    }

    public IRelationManager getRelationManager() {
        return relationManager;
    }

    public IDeviceListController getDeviceListController() {
        return deviceListController;
    }

    public DeviceListStateHolder getDeviceListStateHolder() {
        return deviceListStateHolder;
    }

    public FamilyChangedAction getFamilyChangedAction() {
        return familyChangedAction;
    }

    /** The home's devices and groups, as the home repository holds them. */
    public IHomeDeviceCoreProxy getDeviceCoreProxy() {
        // Returns whatever object the Builder stored; this class does not load devices or groups
        // itself.
        return deviceCoreProxy;
    }

    /** Which items the home shows; null shows every item. */
    public IHomeUIItemFilter getHomeUIItemFilter() {
        return homeUIItemFilter;
    }

    /** Removes devices and groups; null sends no removal. */
    public IDeviceRemoveApi getDeviceRemoveApi() {
        return deviceRemoveApi;
    }

    public IRoomFilter getRoomFilter() {
        return roomFilter;
    }

    /** The list's minor data repositories and their cache manager. */
    public unnamed.MinorDataRepositoryProvider getMinorDataRepositoryProvider() {
        return minorDataRepositoryProvider;
    }

    public unnamed.DataSourceResolver getDataSourceResolver() {
        return dataSourceResolver;
    }

    public unnamed.DelegateProvider getDelegateProvider() {
        return delegateProvider;
    }

    public unnamed.ConvertLogic getConvertLogic() {
        return convertLogic;
    }

    public unnamed.MockRoomProvider getMockRoomProvider() {
        return mockRoomProvider;
    }

    public unnamed.DeviceListDataSourceProvider getDeviceListDataSourceProvider() {
        return deviceListDataSourceProvider;
    }

    public unnamed.DeviceListStyleProvider getDeviceListStyleProvider() {
        return deviceListStyleProvider;
    }

    /** The list's data-point controllers, one per page. */
    public unnamed.DpController getDpControllerProvider() {
        // Stored by the Builder's setDpController, whose name drops "Provider", so a search for a
        // setter by this getter's name finds nothing.
        return dpControllerProvider;
    }

    /**
     * Sets the parts of one config; getConfig() is that config, so parts set later reach those
     * already holding it.
     */
    public static class Builder {

        /**
         * Final and created with the Builder, so one Builder always fills and returns the same
         * config; a second, separate configuration needs a new Builder.
         */
        private final DeviceListConfig config = new DeviceListConfig();

        /**
         * Each setter replaces any earlier value, so calling it twice keeps the last value, and
         * passing null clears a part that was set before.
         */
        public Builder setDpTranslatorManager(unnamed.DpTranslatorManager dpTranslatorManager) {
            config.dpTranslatorManager = dpTranslatorManager;
            return this;
        }

        public Builder setRelationManager(IRelationManager relationManager) {
            config.relationManager = relationManager;
            return this;
        }

        public Builder setDeviceListController(IDeviceListController deviceListController) {
            config.deviceListController = deviceListController;
            return this;
        }

        public Builder setDeviceListStateHolder(DeviceListStateHolder deviceListStateHolder) {
            config.deviceListStateHolder = deviceListStateHolder;
            return this;
        }

        public Builder setFamilyChangedAction(FamilyChangedAction familyChangedAction) {
            config.familyChangedAction = familyChangedAction;
            return this;
        }

        public Builder setDeviceCoreProxy(IHomeDeviceCoreProxy deviceCoreProxy) {
            config.deviceCoreProxy = deviceCoreProxy;
            return this;
        }

        public Builder setHomeUIItemFilter(IHomeUIItemFilter homeUIItemFilter) {
            config.homeUIItemFilter = homeUIItemFilter;
            return this;
        }

        public Builder setDeviceRemoveApi(IDeviceRemoveApi deviceRemoveApi) {
            config.deviceRemoveApi = deviceRemoveApi;
            return this;
        }

        public Builder setRoomFilter(IRoomFilter roomFilter) {
            config.roomFilter = roomFilter;
            return this;
        }

        /**
         * Only the DeviceBean filter is set here; the GroupBean filter has its own setter and
         * stays null unless that setter is called too.
         */
        public Builder setDeviceFilter(IDeviceFilter<DeviceBean> deviceFilter) {
            config.deviceFilter = deviceFilter;
            return this;
        }

        public Builder setGroupFilter(IDeviceFilter<GroupBean> groupFilter) {
            config.groupFilter = groupFilter;
            return this;
        }

        public Builder setRefreshAction(unnamed.RefreshAction refreshAction) {
            config.refreshAction = refreshAction;
            return this;
        }

        public Builder setMinorDataRepositoryProvider(unnamed.MinorDataRepositoryProvider minorDataRepositoryProvider) {
            config.minorDataRepositoryProvider = minorDataRepositoryProvider;
            return this;
        }

        public Builder setDataSourceResolver(unnamed.DataSourceResolver dataSourceResolver) {
            config.dataSourceResolver = dataSourceResolver;
            return this;
        }

        public Builder setDelegateProvider(unnamed.DelegateProvider delegateProvider) {
            config.delegateProvider = delegateProvider;
            return this;
        }

        public Builder setConvertLogic(unnamed.ConvertLogic convertLogic) {
            config.convertLogic = convertLogic;
            return this;
        }

        public Builder setMockRoomProvider(unnamed.MockRoomProvider mockRoomProvider) {
            config.mockRoomProvider = mockRoomProvider;
            return this;
        }

        public Builder setDeviceListDataSourceProvider(unnamed.DeviceListDataSourceProvider deviceListDataSourceProvider) {
            config.deviceListDataSourceProvider = deviceListDataSourceProvider;
            return this;
        }

        public Builder setDeviceListStyleProvider(unnamed.DeviceListStyleProvider deviceListStyleProvider) {
            config.deviceListStyleProvider = deviceListStyleProvider;
            return this;
        }

        /**
         * The parameter and the field are named for a provider, while the setter is named
         * setDpController; all three refer to the same single value.
         */
        public Builder setDpController(unnamed.DpController dpControllerProvider) {
            config.dpControllerProvider = dpControllerProvider;
            return this;
        }

        public Builder setDeviceApi(unnamed.DeviceApiImpl deviceApi) {
            config.deviceApi = deviceApi;
            return this;
        }

        public Builder setPropertyManager(unnamed.PropertyManager propertyManager) {
            config.propertyManager = propertyManager;
            return this;
        }

        /**
         * May be called at any point, even before any setter has run; the caller then holds a
         * config whose unset parts read as null until they are filled in.
         */
        public DeviceListConfig getConfig() {
            return config;
        }
    }
}
