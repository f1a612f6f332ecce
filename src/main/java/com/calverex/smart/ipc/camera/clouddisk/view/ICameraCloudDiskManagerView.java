package com.calverex.smart.ipc.camera.clouddisk.view;

/** The cloud disk plan management page. */
public interface ICameraCloudDiskManagerView {

    /** serviceStatus is the string resource of the plan's state. */
    void showServiceInfo(int serviceStatus, String serveName, String expiredTime);
}
