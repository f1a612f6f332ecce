package com.calverex.smart.appshell.config;

/**
 * One tab of the home tab bar, as listed in a tab config file (tab_config.json): its position,
 * its name (e.g. "thing_device") and the class name of the tab getter that builds it.
 */
public class TabConfig {
    public int index;
    public String name;
    public String tabGetter;
}
