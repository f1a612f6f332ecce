package com.calverex.smart.homearmed.setting.bean;

/** A monitored home's site, as MonitorConfigBean holds it (no caller reads a member). */
public class MonitorSiteBean {
}
