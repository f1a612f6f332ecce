package com.zenlanex.smart.gzlminiapp.core.api.difflayer.bean;

/** A page's call of a native view's API, as the diff-layer service gets it. */
public class InvokeParams {
    public String apiName;
    public String pageId;
    public String id;
    public String type;
    public Object params;
}
