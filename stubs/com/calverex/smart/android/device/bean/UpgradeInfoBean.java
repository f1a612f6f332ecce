// Stand-in for the IoT platform SDK bean UpgradeInfoBean: a device firmware's upgrade state.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean implements java.io.Serializable {
    public int type;
    public String typeDesc;
    public String version;
    public String currentVersion;
    public String desc;
    public int upgradeStatus;
    public int upgradeType;
    public int controlType;
    public long timeout;
    public String url;
    public String md5;
    /** 1: a low-power device that sleeps between reports. */
    public int devType;
    /** false: the cloud won't let this firmware upgrade now (remind tells why); null: no word. */
    public Boolean canUpgrade;
    public String remind;
    public boolean autoSwitch;
    public long fileSize;
    public String upgradingDesc;
    public String waitingDesc;
    public com.calverex.sdk.device.enums.UpgradeModeEnum upgradeMode;

    public int getType() { return type; }
    public void setType(int v) { type = v; }
    public String getTypeDesc() { return typeDesc; }
    public void setTypeDesc(String v) { typeDesc = v; }
    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }
    public String getCurrentVersion() { return currentVersion; }
    public void setCurrentVersion(String v) { currentVersion = v; }
    public String getDesc() { return desc; }
    public void setDesc(String v) { desc = v; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(int v) { upgradeStatus = v; }
    public int getUpgradeType() { return upgradeType; }
    public void setUpgradeType(int v) { upgradeType = v; }
    public int getControlType() { return controlType; }
    public void setControlType(int v) { controlType = v; }
    public long getTimeout() { return timeout; }
    public void setTimeout(long v) { timeout = v; }
    public String getUrl() { return url; }
    public void setUrl(String v) { url = v; }
    public String getMd5() { return md5; }
    public void setMd5(String v) { md5 = v; }
    public boolean isUpgrade() { return upgradeStatus == 1; }
}
