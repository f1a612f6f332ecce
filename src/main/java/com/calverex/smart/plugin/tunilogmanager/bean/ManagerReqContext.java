package com.calverex.smart.plugin.tunilogmanager.bean;

/** One log call of a mini app: the registered manager's id and the line to log. */
public class ManagerReqContext {
    public int managerId;
    public String message;
}
