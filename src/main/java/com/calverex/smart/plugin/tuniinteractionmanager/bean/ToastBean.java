package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** A toast to show: its text, icon or image (a path under the mini app's files) and duration in ms. */
public class ToastBean {
    public String title;
    public String icon;
    public String image;
    public int duration;
}
