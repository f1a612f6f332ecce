package com.calverex.smart.appshell.model;

import com.calverex.smart.appshell.config.TabConfig;

import java.util.List;

/**
 * The parsed tab config file: the tabs in order and the name of the tab selected first.
 */
public class TabModule {
    public String defaultSelect;
    public List<TabConfig> tabList;
}
