package com.zenlanex.smart.gzlminiapp.core.difflayer.bean;

/** A page's call to a native view drawn over its web view (a diff layer): which page, and whether it is such a call. */
public class NativeInvokeMetaData {
    private Boolean nativeInvoke;
    private String pageId;
    private String method;
    private String params;

    public Boolean getNativeInvoke() {
        return nativeInvoke;
    }

    public void setNativeInvoke(Boolean nativeInvoke) {
        this.nativeInvoke = nativeInvoke;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
