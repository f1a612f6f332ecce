/*
 * Holds one lazily created, process-wide instance of a factory for device business managers,
 * reached only through getInstance. Most getters build a fresh implementation on every call, so
 * callers never share manager objects through this class. The interceptor getter instead obtains
 * its object from InterceptorManagerImpl.getInstance(), and the network-settings getter binds its
 * manager to a caller-supplied device id. Two getters, getDeviceMigrationManager and
 * getMigrationManager, produce the same kind of migration manager.
 */
package com.calverex.smart.device;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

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
import com.calverex.smart.device.net.DeviceNetSetManager;
import com.calverex.smart.device.net.IDeviceNetSetManager;
import com.calverex.smart.device.offline.IDeviceOfflineReminderManager;
import com.calverex.smart.device.ota.IDeviceOTAManager;
import com.calverex.smart.device.share.IDeviceShareManager;
import com.calverex.smart.device.timer.IDeviceTimerManager;

import unnamed.AccessoriesManagerImpl;
import unnamed.EditManagerImpl;
import unnamed.DetailManagerImpl;
import unnamed.CommonManagerImpl;
import unnamed.InfoManagerImpl;
import unnamed.GroupManagerImpl;
import unnamed.EvaluationManagerImpl;
import unnamed.IotCardManagerImpl;
import unnamed.MultiControlManagerImpl;
import unnamed.InterceptorManagerImpl;
import unnamed.MigrationManagerImpl;
import unnamed.OfflineReminderManagerImpl;
import unnamed.DeviceOtaManagerImpl;
import unnamed.ShareManagerImpl;
import unnamed.TimerManagerImpl;
import unnamed.DoubleControlManagerImpl;

/**
* <p>Description: Factory class of device business manager
*/
@Keep
public class DeviceBusinessDataManager implements IDeviceBusinessDataManagerialEntrance {
    /**
     * Stays null until the first getInstance call. It is volatile so that, under double-checked
     * locking, a thread that reads a non-null reference also sees the object's construction
     * completed rather than a partly published instance.
     */
    private volatile static DeviceBusinessDataManager instance = null;

    /**
     * Private so that getInstance is the only way to obtain an instance, keeping it to one per
     * class loader.
     */
    private DeviceBusinessDataManager() {

    }

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each constructing an instance: the second
     * thread to enter finds it already set and returns it.
     */
    public static DeviceBusinessDataManager getInstance() {
        if (instance == null) {
            synchronized (DeviceBusinessDataManager.class) {
                if (instance == null) {
                    instance = new DeviceBusinessDataManager();
                }
            }
        }
        return instance;
    }

    @Override
    @NonNull
    public IDeviceCommonManager getCommonManager() {
        // A new object on each call, so two callers get distinct managers and any state inside one
        // is not seen by the other.
        return new CommonManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceAccessoriesManager getDeviceAccessoriesManager() {
        return new AccessoriesManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceDetailManager getDeviceDetailManager() {
        return new DetailManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceDoubleControlManager getDeviceDoubleControlManager() {
        return new DoubleControlManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceEditManager getDeviceEditManager() {
        return new EditManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceEvaluationManager getDeviceEvaluationManager() {
        return new EvaluationManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceGroupManager getDeviceGroupManager() {
        return new GroupManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceInfoManager getDeviceInfoManager() {
        return new InfoManagerImpl();
    }

    @Override
    public IDeviceInterceptorManager getDeviceInterceptorManager() {
        // Not constructed here; the object comes from InterceptorManagerImpl.getInstance(). Unlike
        // the other getters, this method carries no @NonNull annotation.
        return InterceptorManagerImpl.getInstance();
    }

    @Override
    @NonNull
    public IDeviceIotCardManager getDeviceIotCardManager() {
        return new IotCardManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceMigrationManager getDeviceMigrationManager() {
        return new MigrationManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceMultiControlManager getDeviceMultiControlManager() {
        return new MultiControlManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceNetSetManager getDeviceNetSetManager(@NonNull String devId) {
        // The device id is fixed at construction, so each returned manager serves one device;
        // managers for devices "a" and "b" need two separate calls.
        return new DeviceNetSetManager(devId);
    }

    @Override
    @NonNull
    public IDeviceOTAManager getDeviceOTAManager() {
        return new DeviceOtaManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceOfflineReminderManager getDeviceOfflineReminderManager() {
        return new OfflineReminderManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceShareManager getDeviceShareManager() {
        return new ShareManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceTimerManager getDeviceTimerManager() {
        return new TimerManagerImpl();
    }

    @Override
    @NonNull
    public IDeviceMigrationManager getMigrationManager() {
        // Builds the same MigrationManagerImpl type as getDeviceMigrationManager, again new per
        // call, so calling both yields two distinct objects.
        return new MigrationManagerImpl();
    }
}
