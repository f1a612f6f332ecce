package com.calverex.smart.international.share;

/**
 * View id constants for the share module. The class cannot be instantiated.
 */
public final class R$id {
    public static int firstViewId = 2131364550;
    public static int secondViewId = 2131364918;
    public static int thirdViewId = 2131364919;
    public static int fourthViewId = 2131366500;

    private R$id() {
    }
}
