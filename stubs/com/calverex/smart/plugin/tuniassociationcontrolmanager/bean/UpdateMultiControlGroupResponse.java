// Stand-in for the IoT platform SDK's association-control plugin bean UpdateMultiControlGroupResponse: the group as saved (id 0: fewer than two switches were left, so there is no group).
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class UpdateMultiControlGroupResponse {
    public MultiControlGroup result;
}
