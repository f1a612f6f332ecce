package com.calverex.smart.personal.core.bean;

/** Where a featured service leads: its route type (RouteType) and, for a panel, the product, its UI info (JSON) and texts' time. */
public class RouteInfo {
    private int routeType;
    private String pid;
    private String uiinfo;
    private Long i18nTime;

    public int getRouteType() { return routeType; }
    public void setRouteType(int routeType) { this.routeType = routeType; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getUiinfo() { return uiinfo; }
    public void setUiinfo(String uiinfo) { this.uiinfo = uiinfo; }
    public Long getI18nTime() { return i18nTime; }
    public void setI18nTime(Long i18nTime) { this.i18nTime = i18nTime; }
}
