// Stand-in for the IoT platform SDK's association-control plugin bean MultiControlDeviceDpsInfo: the data points of a device that can join a multi-control, and those of them already in a group.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

import java.util.ArrayList;
import java.util.List;

public class MultiControlDeviceDpsInfo {
    public String deviceId;
    public List<Integer> dpIds = new ArrayList<>();
    public List<Integer> groupedDpIds = new ArrayList<>();
}
