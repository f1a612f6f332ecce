// Stand-in for the IoT platform SDK's association-control plugin bean MultiControlGroup: a multi-control group of a home: its id, name, whether it is on and its switches.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

import java.util.ArrayList;
import java.util.List;

public class MultiControlGroup {
    public long id;
    public String name;
    public boolean enable;
    public List<UpdateMultiControlDPInfo> deviceDps = new ArrayList<>();
}
