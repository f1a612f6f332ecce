// Stand-in for the IoT platform SDK bean MultiTerminalBean: whether logging in on several terminals is allowed.
package com.calverex.smart.android.user.bean;

public class MultiTerminalBean implements java.io.Serializable {
    public boolean multiTerminal = true;
    public int maxCount;

    public boolean isMultiTerminal() { return multiTerminal; }
    public boolean getMultiTerminal() { return multiTerminal; }
    public void setMultiTerminal(boolean v) { multiTerminal = v; }
    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int v) { maxCount = v; }
}
