/*
 * Declares one getter for each device business manager, so callers reach every manager through a
 * single object; the interface holds no state and needs no call order.
 */
package com.calverex.smart.device;

import com.calverex.smart.device.accessories.IDeviceAccessoriesManager;
import com.calverex.smart.device.common.IDeviceCommonManager;
import com.calverex.smart.device.edit.IDeviceEditManager;
import com.calverex.smart.device.evaluation.IDeviceEvaluationManager;
import com.calverex.smart.device.group.IDeviceDetailManager;
import com.calverex.smart.device.group.IDeviceGroupManager;
import com.calverex.smart.device.info.IDeviceInfoManager;
import com.calverex.smart.device.interceptor.IDeviceInterceptorManager;
import com.calverex.smart.device.iotcard.IDeviceIotCardManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager;
import com.calverex.smart.device.net.IDeviceNetSetManager;
import com.calverex.smart.device.offline.IDeviceOfflineReminderManager;
import com.calverex.smart.device.ota.IDeviceOTAManager;
import com.calverex.smart.device.share.IDeviceShareManager;
import com.calverex.smart.device.timer.IDeviceTimerManager;

/**
 * The device business managers, one getter each (DeviceBusinessDataManager implements it).
 */
public interface IDeviceBusinessDataManagerialEntrance {
    IDeviceCommonManager getCommonManager();

    IDeviceAccessoriesManager getDeviceAccessoriesManager();

    IDeviceDetailManager getDeviceDetailManager();

    /**
     * Per the import, this returns the multicontrol package's IDeviceDoubleControlManager, not the
     * same-named interface under control.sdk.api.
     */
    IDeviceDoubleControlManager getDeviceDoubleControlManager();

    IDeviceEditManager getDeviceEditManager();

    IDeviceEvaluationManager getDeviceEvaluationManager();

    IDeviceGroupManager getDeviceGroupManager();

    IDeviceInfoManager getDeviceInfoManager();

    IDeviceInterceptorManager getDeviceInterceptorManager();

    IDeviceIotCardManager getDeviceIotCardManager();

    /**
     * Has the same return type as getMigrationManager, and nothing here says whether the two
     * return one object, so an implementation must define both.
     */
    IDeviceMigrationManager getDeviceMigrationManager();

    IDeviceMultiControlManager getDeviceMultiControlManager();

    /**
     * The only getter that takes an argument, so the net-setting manager is obtained per device id
     * rather than once for all devices.
     */
    IDeviceNetSetManager getDeviceNetSetManager(String devId);

    IDeviceOTAManager getDeviceOTAManager();

    IDeviceOfflineReminderManager getDeviceOfflineReminderManager();

    IDeviceShareManager getDeviceShareManager();

    IDeviceTimerManager getDeviceTimerManager();

    /**
     * A second getter for the migration manager; see getDeviceMigrationManager.
     */
    IDeviceMigrationManager getMigrationManager();
}
