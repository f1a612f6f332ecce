// Stand-in for the IoT platform SDK's association-control plugin bean UpdateMultiControlGroupStatusResponse: whether the group's state was changed.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class UpdateMultiControlGroupStatusResponse {
    public Boolean result;
}
