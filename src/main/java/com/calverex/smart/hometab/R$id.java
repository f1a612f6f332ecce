package com.calverex.smart.hometab;

/**
 * View id handles for findViewById-style lookups. Refer to them by field name, not by numeric
 * value.
 */
public final class R$id {
    public static int viewIdEighth = 2131367331;
    public static int viewIdEleventh = 2131368741;
    public static int viewIdFifth = 2131366632;
    public static int viewIdFourth = 2131364739;
    public static int viewIdNinth = 2131367337;
    public static int viewIdSecond = 2131363770;
    public static int viewIdSeventh = 2131366745;
    public static int viewIdSixth = 2131366743;
    public static int viewIdTenth = 2131368168;
    public static int viewIdThird = 2131363823;
    public static int viewIdFirst = 2131362796;

    private R$id() {
    }
}
