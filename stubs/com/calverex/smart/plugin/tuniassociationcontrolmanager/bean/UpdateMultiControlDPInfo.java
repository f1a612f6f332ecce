// Stand-in for the IoT platform SDK's association-control plugin bean UpdateMultiControlDPInfo: one switch of a group: a device and one of its data points.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class UpdateMultiControlDPInfo {
    public String deviceId;
    public int dpId;
}
