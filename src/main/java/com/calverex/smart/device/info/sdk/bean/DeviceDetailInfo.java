package com.calverex.smart.device.info.sdk.bean;

import java.util.Map;

/** Details of a device as reported by the cloud; a null field is not reported. */
public class DeviceDetailInfo {
    public String iccid;
    public String netStrength;
    public String lanIp;
    public String ip;
    public String mac;
    public String timezone;
    public Integer rsrp;
    public ConnectAbility connectAbility = ConnectAbility.NONE;
    public String channel;
    public Map<String, Object> meta;
    public String vendorName;
    public Integer wifiSignal;
    public String matterCode;
}
