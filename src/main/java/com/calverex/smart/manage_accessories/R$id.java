package com.calverex.smart.manage_accessories;

/**
 * View ids for this module's layouts. They are non-final, so they are read at run time.
 */
public final class R$id {
    public static int deviceIcon = 2131364691;
    public static int accessoryRecycler = 2131365221;
    public static int emptyView = 2131366905;
    public static int deleteButton = 2131367887;
    public static int accessoryKey = 2131368174;
    public static int deviceName = 2131368232;

    private R$id() {
    }
}
