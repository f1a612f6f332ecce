/*
 * Contract for the cloud-disk screen's model: requesting cloud storage, querying devices, getting
 * the storage URL, toggling a device switch, and release.
 */
package com.calverex.smart.ipc.camera.clouddisk.model;

import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;

public interface ICameraCloudDiskModel {

    void release();

    void requestCloudStorage();

    void queryDeviceList();

    void getCloudStorageUrl();

    void updateSwitchStatus(DiskSubIdPropertyBean bean, boolean checked);
}
