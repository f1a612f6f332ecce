// Stand-in for the IoT platform SDK's ThingGwSubDevActivatorBuilder: the settings of pairing sub-devices through a gateway.
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.SubDevInstallBean;

import java.util.List;
import java.util.Map;

public class ThingGwSubDevActivatorBuilder {
    public String devId;
    public long timeOut = 100;
    public Map<String, Object> extensions;
    public IThingSmartActivatorListener listener;
    public String reqType;
    public int type;
    public List<SubDevInstallBean> subInstallCodes;

    public ThingGwSubDevActivatorBuilder setDevId(String devId) { this.devId = devId; return this; }
    public ThingGwSubDevActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingGwSubDevActivatorBuilder setExtensions(Map<String, Object> extensions) { this.extensions = extensions; return this; }
    public ThingGwSubDevActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }
    public ThingGwSubDevActivatorBuilder setReqType(String reqType) { this.reqType = reqType; return this; }
    public ThingGwSubDevActivatorBuilder setType(int type) { this.type = type; return this; }
    public ThingGwSubDevActivatorBuilder setSubInstallCodes(List<SubDevInstallBean> codes) { this.subInstallCodes = codes; return this; }
}
