// Stand-in for the IoT platform SDK bean MultiTerminalBean: whether logging in on several terminals is allowed.
package com.calverex.smart.android.user.bean;

public class MultiTerminalBean implements java.io.Serializable {
    public boolean multiTerminal = true;
    public int maxCount;
    /** The code that lets this phone log the account's other terminals out, until expireTime (ms). */
    public String loginOutCode;
    public long expireTime;

    public boolean isMultiTerminal() { return multiTerminal; }
    public boolean getMultiTerminal() { return multiTerminal; }
    public void setMultiTerminal(boolean v) { multiTerminal = v; }
    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int v) { maxCount = v; }
    public String getLoginOutCode() { return loginOutCode; }
    public void setLoginOutCode(String v) { loginOutCode = v; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long v) { expireTime = v; }
}
