package com.calverex.smart.intelligence_bridge;

/**
 * Layout resource ids for this module. The private constructor blocks instantiation.
 */
public final class R$layout {
    public static int mainLayout = 2131559615;
    public static int itemLayout = 2131559841;
    public static int headerLayout = 2131559881;
    public static int footerLayout = 2131559882;

    private R$layout() {
    }
}
