package com.calverex.smart.plugin.tunidifflayermanager.bean;

/** A page's call of a native view's API: the API, the page, the view's id and type, and the call's parameters. */
public class NativeParams {
    public String apiName;
    public String pageId;
    public String id;
    public String type;
    public Object params;
}
