// Stand-in for the IoT platform SDK bean UserLoginMultiterminalBean: one phone or computer the account is logged in on.
package com.calverex.smart.android.user.bean;

public class UserLoginMultiterminalBean implements java.io.Serializable {
    public String terminalId;
    public String platform;
    public String os;
    public long loginTime;

    public String getTerminalId() { return terminalId; }
    public void setTerminalId(String v) { terminalId = v; }
    public String getPlatform() { return platform; }
    public void setPlatform(String v) { platform = v; }
    public String getOs() { return os; }
    public void setOs(String v) { os = v; }
    public long getLoginTime() { return loginTime; }
    public void setLoginTime(long v) { loginTime = v; }
}
