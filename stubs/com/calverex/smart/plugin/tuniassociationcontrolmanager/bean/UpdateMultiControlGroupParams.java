// Stand-in for the IoT platform SDK's association-control plugin bean UpdateMultiControlGroupParams: saves a group's name and switches in a space (home); group id 0 makes a new group.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

import java.util.List;

public class UpdateMultiControlGroupParams {
    public long spaceId;
    public long multiControlGroupId;
    public String name;
    public List<UpdateMultiControlDPInfo> deviceDps;
}
