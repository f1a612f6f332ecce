// Stand-in for the IoT platform SDK's association-control plugin bean GetMultiControlGroupResponse: the answer to a group query.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class GetMultiControlGroupResponse {
    public MultiControlGroupInfo info;
}
