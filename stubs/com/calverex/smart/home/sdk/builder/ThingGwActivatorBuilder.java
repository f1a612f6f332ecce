// Stand-in for the IoT platform SDK's ThingGwActivatorBuilder: the settings of pairing a gateway found on the LAN.
package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

public class ThingGwActivatorBuilder {
    public Context context;
    public String token;
    public HgwBean hgwBean;
    public long timeOut = 100;
    public IThingSmartActivatorListener listener;

    public ThingGwActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ThingGwActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ThingGwActivatorBuilder setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; return this; }
    public ThingGwActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingGwActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }
}
