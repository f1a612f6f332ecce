// Stand-in for the IoT platform SDK's association-control plugin bean GetMultiControlGroupParams: the switch (device and data point) whose multi-control group is asked for.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class GetMultiControlGroupParams {
    public String deviceId;
    public int dpId;
}
