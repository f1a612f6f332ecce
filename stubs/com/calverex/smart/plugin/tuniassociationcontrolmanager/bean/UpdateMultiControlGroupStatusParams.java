// Stand-in for the IoT platform SDK's association-control plugin bean UpdateMultiControlGroupStatusParams: turns a group on or off.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class UpdateMultiControlGroupStatusParams {
    public long multiControlGroupId;
    public boolean enable;
}
