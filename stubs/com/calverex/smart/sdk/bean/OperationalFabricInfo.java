// Stand-in for the IoT platform SDK bean OperationalFabricInfo: a Matter fabric a device belongs to.
package com.calverex.smart.sdk.bean;

public class OperationalFabricInfo implements java.io.Serializable {
    public Integer fabricIndex;
    public String label;
    public boolean isCurrent;

    public Integer getFabricIndex() { return fabricIndex; }
    public void setFabricIndex(Integer v) { fabricIndex = v; }
    public String getLabel() { return label; }
    public void setLabel(String v) { label = v; }
    public boolean isCurrent() { return isCurrent; }
    public boolean getIsCurrent() { return isCurrent; }
    public void setIsCurrent(boolean v) { isCurrent = v; }
    public void setCurrent(boolean v) { isCurrent = v; }
}
