package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** A loading indicator to show: its title and whether it masks the page. */
public class LoadingBean {
    public String title;
    public boolean mask;
}
