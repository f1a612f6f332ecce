package com.calverex.smart.control.bean;

import java.util.List;

/**
 * The multi-control group of one switch of a device: its name, whether it is on, how many switches
 * it may hold and the switches in it (the page's own switch first).
 */
public class GroupExprBean {
    public long groupId;
    public String groupName;
    public boolean enabled;
    public int maxBind;
    public List<GroupDetailBean> groupDetail;

    /** One switch of a group: a device and one of its switch data points. */
    public static class GroupDetailBean {
        public String devId;
        public String dpId;
        public String devName;
        public String dpName;
        public String iconUrl;
        public boolean online;
    }
}
