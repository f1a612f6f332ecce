package com.calverex.smart.intelligence_bridge;

/**
 * View id constants for this module, looked up by the layouts' views. The class is never
 * instantiated.
 */
public final class R$id {
    public static int firstViewId = 2131362092;
    public static int secondViewId = 2131362566;
    public static int thirdViewId = 2131363226;
    public static int fourthViewId = 2131364523;
    public static int fifthViewId = 2131365823;
    public static int sixthViewId = 2131367490;
    public static int seventhViewId = 2131367495;
    public static int eighthViewId = 2131368300;

    private R$id() {
    }
}
