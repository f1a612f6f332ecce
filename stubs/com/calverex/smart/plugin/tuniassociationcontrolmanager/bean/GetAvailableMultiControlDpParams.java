// Stand-in for the IoT platform SDK's association-control plugin bean GetAvailableMultiControlDpParams: asks which data points of a device can join the multi-control of a target switch in a space (home).
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class GetAvailableMultiControlDpParams {
    public String deviceId;
    public long spaceId;
    public String targetDeviceId;
    public int targetDpId;
}
