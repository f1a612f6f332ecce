// Stand-in for the IoT platform SDK's association-control plugin bean MultiControlGroupInfo: the multi-control group a switch is in (group null: none) and how many switches a group takes.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class MultiControlGroupInfo {
    public MultiControlGroup group;
    public int maxBind;
}
