// Stand-in for the IoT platform SDK bean UiInfo: how a product's panel is drawn.
package com.calverex.smart.sdk.bean;

public class UiInfo implements java.io.Serializable {
    public String ui;
    public String type;
    public String appRnVersion;
    public String rnBizPack;
    public String phase;
    public String name;
    public String bizClientId;

    public String getUi() { return ui; }
    public void setUi(String v) { ui = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getAppRnVersion() { return appRnVersion; }
    public void setAppRnVersion(String v) { appRnVersion = v; }
    public String getRnBizPack() { return rnBizPack; }
    public void setRnBizPack(String v) { rnBizPack = v; }
    public String getPhase() { return phase; }
    public void setPhase(String v) { phase = v; }
    public String getName() { return name; }
    /** The client (a mini app's id) a SMART_MINIPG panel is run by. */
    public void setBizClientId(String v) { bizClientId = v; }
    public void setName(String v) { name = v; }
}
