package com.calverex.smart.ipc.camera.clouddisk.view;

import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;

import java.util.List;

/** The cloud disk page: the plan's state, its capacity and the devices on it. */
public interface ICameraCloudDiskView {

    void showServiceOpened();

    void showServiceClosed();

    void showServiceExpired();

    void showCapacityInfo(String usedCapacity, String capacity, String serviceName, String expireData);

    void showDeviceUsage(String usedDeviceCount, String deviceCount, List<DiskSubIdPropertyBean> propertyList);

    /** A device's switch was changed (success) or refused (the bean carries the cloud's error code). */
    void onDeviceResult(boolean success, DiskSubIdPropertyBean diskSubIdPropertyBean);
}
